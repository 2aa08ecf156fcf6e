/*
 * Error callback that accepts a Throwable and does nothing with it, so errors routed here leave no
 * output.
 */
package com.dalvodor.qakqak.widget

internal object SilentErrorHandler : (Throwable) -> kotlin.Unit {
    fun handle(throwable: Throwable) {
    }
    override operator fun invoke(p0: Throwable): Unit = handle(p0)
}
