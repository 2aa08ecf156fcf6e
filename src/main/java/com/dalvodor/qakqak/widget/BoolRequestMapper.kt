package com.dalvodor.qakqak.widget

import app.util.applyIoToMainSchedulers
import e9.m_2
import e9.q_2

/**
 * Passes the Boolean stream through the shared IO-to-main scheduler helper unchanged.
 */
object BoolRequestMapper : (m_2<Boolean?>) -> q_2<Boolean?> {
    override fun invoke(p1: m_2<Boolean?>): q_2<Boolean?> {
        return p1.applyIoToMainSchedulers()
    }
}
