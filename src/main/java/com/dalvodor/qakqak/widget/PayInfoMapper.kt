package com.dalvodor.qakqak.widget

import app.util.applyIoToMainSchedulers
import com.dalvodor.qakqak.model.bean.PayInfoBean
import e9.m_2
import e9.q_2

/**
 * Moves pay info loading onto the IO-to-main schedulers; a null bean passes through.
 */
object PayInfoMapper: (m_2<PayInfoBean?>) -> q_2<PayInfoBean?> {
    override fun invoke(p1: m_2<PayInfoBean?>): q_2<PayInfoBean?> {
        return p1.applyIoToMainSchedulers()
    }
}
