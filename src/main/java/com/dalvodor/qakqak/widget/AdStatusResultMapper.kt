/*
 * Function object that takes a Flowable of AdStatusBean and returns the Publisher from
 * RxSchedulers.applyIoToMainSchedulers applied to it, for use as a transformer function value.
 */
package com.dalvodor.qakqak.widget

import app.util.RxSchedulers
import com.dalvodor.qakqak.model.bean.AdStatusBean
import io.reactivex.Flowable
import org.reactivestreams.Publisher

internal object AdStatusResultMapper : (Flowable<AdStatusBean>) -> Publisher<AdStatusBean> {
    fun switchToMainScheduler(flowable: Flowable<AdStatusBean>): Publisher<AdStatusBean> {
        return RxSchedulers.applyIoToMainSchedulers(flowable);
    }
    override operator fun invoke(p0: Flowable<AdStatusBean>): Publisher<AdStatusBean> = switchToMainScheduler(p0)
}
