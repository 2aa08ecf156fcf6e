package com.dalvodor.qakqak.widget

import app.util.applyIoToMainSchedulers
import com.dalvodor.qakqak.model.bean.AdInfoBean
import e9.m_2
import e9.q_2

/**
 * Moves ad info loading onto the IO-to-main schedulers; null items pass through unchanged.
 */
object AdInfoMapper : (m_2<AdInfoBean?>) -> q_2<AdInfoBean?> {
    override fun invoke(p1: m_2<AdInfoBean?>): q_2<AdInfoBean?> {
        return p1.applyIoToMainSchedulers()
    }
}
