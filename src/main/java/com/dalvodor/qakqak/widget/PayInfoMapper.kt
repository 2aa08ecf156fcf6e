/*
 * Passes a Flowable of nullable PayInfoBean through applyIoToMainSchedulers and returns the result
 * as a Publisher, so it can serve as a stream composition function.
 */
package com.dalvodor.qakqak.widget

import app.util.applyIoToMainSchedulers
import com.dalvodor.qakqak.model.bean.PayInfoBean
import io.reactivex.Flowable
import org.reactivestreams.Publisher

object PayInfoMapper: (Flowable<PayInfoBean?>) -> Publisher<PayInfoBean?> {
    override fun invoke(p1: Flowable<PayInfoBean?>): Publisher<PayInfoBean?> {
        return p1.applyIoToMainSchedulers()
    }
}
