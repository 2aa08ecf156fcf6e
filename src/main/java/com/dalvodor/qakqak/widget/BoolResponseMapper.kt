/*
 * Passes a Flowable of nullable Booleans through applyIoToMainSchedulers and returns the result
 * typed as a Publisher.
 */
package com.dalvodor.qakqak.widget

import app.util.applyIoToMainSchedulers
import io.reactivex.Flowable
import org.reactivestreams.Publisher

object BoolResponseMapper : (Flowable<Boolean?>) -> Publisher<Boolean?> {
    override fun invoke(p1: Flowable<Boolean?>): Publisher<Boolean?> {
        return p1.applyIoToMainSchedulers()
    }
}
