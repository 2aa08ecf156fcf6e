/*
 * Passes a Flowable of nullable AdInfoBean through applyIoToMainSchedulers and returns the result
 * as a Publisher, so it can serve as a stream composition function.
 */
package com.dalvodor.qakqak.widget

import app.util.applyIoToMainSchedulers
import com.dalvodor.qakqak.model.bean.AdInfoBean
import io.reactivex.Flowable
import org.reactivestreams.Publisher

object AdInfoMapper : (Flowable<AdInfoBean?>) -> Publisher<AdInfoBean?> {
    override fun invoke(p1: Flowable<AdInfoBean?>): Publisher<AdInfoBean?> {
        return p1.applyIoToMainSchedulers()
    }
}
