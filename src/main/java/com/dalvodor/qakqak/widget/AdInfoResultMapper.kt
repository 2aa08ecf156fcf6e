/*
 * Function object that takes a Flowable of AdInfoBean and returns the Publisher from
 * RxSchedulers.applyIoToMainSchedulers, so it can be passed wherever a stream transformer function
 * is expected.
 */
package com.dalvodor.qakqak.widget

import app.util.RxSchedulers
import com.dalvodor.qakqak.model.bean.AdInfoBean
import io.reactivex.Flowable
import org.reactivestreams.Publisher

internal object AdInfoResultMapper : (Flowable<AdInfoBean>) -> Publisher<AdInfoBean> {
    fun switchToMainScheduler(flowable: Flowable<AdInfoBean>): Publisher<AdInfoBean> {
        return RxSchedulers.applyIoToMainSchedulers(flowable);
    }
    override operator fun invoke(p0: Flowable<AdInfoBean>): Publisher<AdInfoBean> = switchToMainScheduler(p0)
}
