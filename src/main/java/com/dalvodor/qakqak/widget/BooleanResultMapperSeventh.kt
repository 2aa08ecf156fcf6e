/*
 * Function object that hands a Flowable of Boolean to RxSchedulers.applyIoToMainSchedulers and
 * returns that Publisher; invoke simply delegates to the named method.
 */
package com.dalvodor.qakqak.widget

import app.util.RxSchedulers
import io.reactivex.Flowable
import org.reactivestreams.Publisher

internal object BooleanResultMapperSeventh : (Flowable<Boolean>) -> Publisher<Boolean> {
    fun applySchedulers(flowable: Flowable<Boolean>): Publisher<Boolean> {
        return RxSchedulers.applyIoToMainSchedulers(flowable);
    }
    override operator fun invoke(p0: Flowable<Boolean>): Publisher<Boolean> = applySchedulers(p0)
}
