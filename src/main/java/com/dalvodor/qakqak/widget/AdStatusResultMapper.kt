package com.dalvodor.qakqak.widget

import app.util.RxSchedulers
import com.dalvodor.qakqak.model.bean.AdStatusBean
import e9.m_2
import e9.q_2

/**
 * Transformer for the AdStatusBean stream: network work on IO, results delivered on the main
 * thread.
 */
internal object AdStatusResultMapper : (m_2<AdStatusBean>) -> q_2<AdStatusBean> {
    fun switchToMainScheduler(flowable: m_2<AdStatusBean>): q_2<AdStatusBean> {
        return RxSchedulers.applyIoToMainSchedulers(flowable);
    }
    override operator fun invoke(p0: m_2<AdStatusBean>): q_2<AdStatusBean> = switchToMainScheduler(p0)
}
