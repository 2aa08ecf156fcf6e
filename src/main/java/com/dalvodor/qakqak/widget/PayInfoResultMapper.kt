package com.dalvodor.qakqak.widget

import app.util.RxSchedulers
import com.dalvodor.qakqak.model.bean.PayInfoBean
import e9.m_2
import e9.q_2

/**
 * Transformer for the PayInfoBean stream: subscribe on IO, observe on main before UI use.
 */
internal object PayInfoResultMapper : (m_2<PayInfoBean>) -> q_2<PayInfoBean> {
    fun applyIoSchedulers(flowable: m_2<PayInfoBean>): q_2<PayInfoBean> {
        return RxSchedulers.applyIoToMainSchedulers(flowable);
    }
    override operator fun invoke(p0: m_2<PayInfoBean>): q_2<PayInfoBean> = applyIoSchedulers(p0)
}
