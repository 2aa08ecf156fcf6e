package com.dalvodor.qakqak.widget

import app.util.RxSchedulers
import com.dalvodor.qakqak.model.bean.OrderBean
import e9.m_2
import e9.q_2

/**
 * Transformer for the OrderBean stream: request on IO, order result handled on the main thread.
 */
internal object OrderResultMapper : (m_2<OrderBean>) -> q_2<OrderBean> {
    fun mapIoToMainSchedulers(flowable: m_2<OrderBean>): q_2<OrderBean> {
        return RxSchedulers.applyIoToMainSchedulers(flowable);
    }
    override operator fun invoke(p0: m_2<OrderBean>): q_2<OrderBean> = mapIoToMainSchedulers(p0)
}
