/*
 * Function object that takes a Flowable of PayInfoBean and returns the Publisher from
 * RxSchedulers.applyIoToMainSchedulers, for use as a transformer function value.
 */
package com.dalvodor.qakqak.widget

import app.util.RxSchedulers
import com.dalvodor.qakqak.model.bean.PayInfoBean
import io.reactivex.Flowable
import org.reactivestreams.Publisher

internal object PayInfoResultMapper : (Flowable<PayInfoBean>) -> Publisher<PayInfoBean> {
    fun applyIoSchedulers(flowable: Flowable<PayInfoBean>): Publisher<PayInfoBean> {
        return RxSchedulers.applyIoToMainSchedulers(flowable);
    }
    override operator fun invoke(p0: Flowable<PayInfoBean>): Publisher<PayInfoBean> = applyIoSchedulers(p0)
}
