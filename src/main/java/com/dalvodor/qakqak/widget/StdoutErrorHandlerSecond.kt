/*
 * Error callback that writes one empty line to standard output; the Throwable it receives is not
 * read.
 */
package com.dalvodor.qakqak.widget

internal object StdoutErrorHandlerSecond : (Throwable) -> kotlin.Unit {
    fun printException(throwable: Throwable) {
        println();
    }
    override operator fun invoke(p0: Throwable): Unit = printException(p0)
}
