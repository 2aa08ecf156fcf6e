/*
 * Error callback that writes one empty line to standard output and does not use the Throwable it
 * receives.
 */
package com.dalvodor.qakqak.widget

internal object StdoutErrorHandler : (Throwable) -> kotlin.Unit {
    fun handleError(throwable: Throwable) {
        println();
    }
    override operator fun invoke(p0: Throwable): Unit = handleError(p0)
}
