package app.util

import io.reactivex.Flowable

/**
 * Kotlin form of RxSchedulers.applyIoToMainSchedulers.
 */
fun <T> Flowable<T>.applyIoToMainSchedulers(): Flowable<T> = RxSchedulers.applyIoToMainSchedulers(this)
