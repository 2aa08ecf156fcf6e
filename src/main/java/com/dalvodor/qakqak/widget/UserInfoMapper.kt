/*
 * Passes a Flowable of nullable UserInfoBean through applyIoToMainSchedulers and returns the
 * result as a Publisher, so it can serve as a stream composition function.
 */
package com.dalvodor.qakqak.widget

import app.util.applyIoToMainSchedulers
import com.dalvodor.qakqak.model.bean.UserInfoBean
import io.reactivex.Flowable
import org.reactivestreams.Publisher

object UserInfoMapper : (Flowable<UserInfoBean?>) -> Publisher<UserInfoBean?> {
    override fun invoke(p1: Flowable<UserInfoBean?>): Publisher<UserInfoBean?> {
        return p1.applyIoToMainSchedulers()
    }
}
