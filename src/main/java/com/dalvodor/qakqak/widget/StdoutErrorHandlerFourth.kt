/*
 * Error callback that writes one empty line to standard output; the Throwable it receives is not
 * read.
 */
package com.dalvodor.qakqak.widget

internal object StdoutErrorHandlerFourth : (Throwable) -> kotlin.Unit {
    fun printStackTrace(throwable: Throwable) {
        println();
    }
    override operator fun invoke(p0: Throwable): Unit = printStackTrace(p0)
}
