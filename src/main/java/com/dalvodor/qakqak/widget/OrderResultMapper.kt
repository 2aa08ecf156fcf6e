/*
 * Function object that takes a Flowable of OrderBean and returns the Publisher from
 * RxSchedulers.applyIoToMainSchedulers, for use as a transformer function value.
 */
package com.dalvodor.qakqak.widget

import app.util.RxSchedulers
import com.dalvodor.qakqak.model.bean.OrderBean
import io.reactivex.Flowable
import org.reactivestreams.Publisher

internal object OrderResultMapper : (Flowable<OrderBean>) -> Publisher<OrderBean> {
    fun mapIoToMainSchedulers(flowable: Flowable<OrderBean>): Publisher<OrderBean> {
        return RxSchedulers.applyIoToMainSchedulers(flowable);
    }
    override operator fun invoke(p0: Flowable<OrderBean>): Publisher<OrderBean> = mapIoToMainSchedulers(p0)
}
