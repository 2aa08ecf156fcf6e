package com.dalvodor.qakqak.widget

object ThrowableStdoutPrinter : (Throwable?) -> kotlin.Unit {
    // The throwable itself is not printed, only an empty line
    override fun invoke(p1: Throwable?) {
        println()
    }
}
