/*
 * Error callback that writes one empty line to standard output; the Throwable it receives is not
 * read.
 */
package com.dalvodor.qakqak.widget

internal object StdoutErrorHandlerThird : (Throwable) -> kotlin.Unit {
    fun printErrorTrace(throwable: Throwable) {
        println();
    }
    override operator fun invoke(p0: Throwable): Unit = printErrorTrace(p0)
}
