package com.dalvodor.qakqak.widget

import app.util.RxSchedulers
import com.dalvodor.qakqak.model.bean.UserInfoBean
import e9.m_2
import e9.q_2

/**
 * Transformer for the UserInfoBean stream: work on IO, results delivered on the main thread.
 */
internal object UserInfoResultMapper : (m_2<UserInfoBean>) -> q_2<UserInfoBean> {
    fun map(flowable: m_2<UserInfoBean>): q_2<UserInfoBean> {
        return RxSchedulers.applyIoToMainSchedulers(flowable);
    }
    override operator fun invoke(p0: m_2<UserInfoBean>): q_2<UserInfoBean> = map(p0)
}
