package com.dalvodor.qakqak.widget

import app.util.RxSchedulers
import com.dalvodor.qakqak.model.bean.AdInfoBean
import e9.m_2
import e9.q_2

/**
 * Transformer for the AdInfoBean stream: subscribe on IO, observe on the main thread.
 */
internal object AdInfoResultMapper : (m_2<AdInfoBean>) -> q_2<AdInfoBean> {
    fun switchToMainScheduler(flowable: m_2<AdInfoBean>): q_2<AdInfoBean> {
        return RxSchedulers.applyIoToMainSchedulers(flowable);
    }
    override operator fun invoke(p0: m_2<AdInfoBean>): q_2<AdInfoBean> = switchToMainScheduler(p0)
}
