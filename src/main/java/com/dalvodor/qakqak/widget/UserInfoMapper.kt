package com.dalvodor.qakqak.widget

import app.util.applyIoToMainSchedulers
import com.dalvodor.qakqak.model.bean.UserInfoBean
import e9.m_2
import e9.q_2

/**
 * Moves user info loading onto the IO-to-main schedulers; null items pass through unchanged.
 */
object UserInfoMapper : (m_2<UserInfoBean?>) -> q_2<UserInfoBean?> {
    override fun invoke(p1: m_2<UserInfoBean?>): q_2<UserInfoBean?> {
        return p1.applyIoToMainSchedulers()
    }
}
