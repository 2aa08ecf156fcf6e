package com.dalvodor.qakqak.widget

import app.util.applyIoToMainSchedulers
import e9.m_2
import e9.q_2

/**
 * Same IO-to-main scheduler hop for nullable Boolean streams.
 */
object BoolFlowMapperZ : (m_2<Boolean?>) -> q_2<Boolean?> {
    override fun invoke(p1: m_2<Boolean?>): q_2<Boolean?> {
        return p1.applyIoToMainSchedulers()
    }
}
