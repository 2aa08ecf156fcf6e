/*
 * Function object that takes a Flowable of UserInfoBean and returns the Publisher from
 * RxSchedulers.applyIoToMainSchedulers, for use as a transformer function value.
 */
package com.dalvodor.qakqak.widget

import app.util.RxSchedulers
import com.dalvodor.qakqak.model.bean.UserInfoBean
import io.reactivex.Flowable
import org.reactivestreams.Publisher

internal object UserInfoResultMapper : (Flowable<UserInfoBean>) -> Publisher<UserInfoBean> {
    fun map(flowable: Flowable<UserInfoBean>): Publisher<UserInfoBean> {
        return RxSchedulers.applyIoToMainSchedulers(flowable);
    }
    override operator fun invoke(p0: Flowable<UserInfoBean>): Publisher<UserInfoBean> = map(p0)
}
