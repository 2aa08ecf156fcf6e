/*
 * Function object that takes a Flowable of BuyInfoBean and returns the Publisher from
 * RxSchedulers.applyIoToMainSchedulers applied to it, for use as a transformer function value.
 */
package com.dalvodor.qakqak.widget

import app.util.RxSchedulers
import com.dalvodor.qakqak.model.bean.BuyInfoBean
import io.reactivex.Flowable
import org.reactivestreams.Publisher

internal object BuyInfoResultMapper : (Flowable<BuyInfoBean>) -> Publisher<BuyInfoBean> {
    fun processIoToMainSchedulers(flowable: Flowable<BuyInfoBean>): Publisher<BuyInfoBean> {
        return RxSchedulers.applyIoToMainSchedulers(flowable);
    }
    override operator fun invoke(p0: Flowable<BuyInfoBean>): Publisher<BuyInfoBean> = processIoToMainSchedulers(p0)
}
