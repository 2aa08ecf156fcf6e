/*
 * Error callback that passes each Throwable unchanged to LogUtils.debugDefault and can be called
 * directly as a function.
 */
package com.dalvodor.qakqak.widget

import app.util.LogUtils

internal object LoggingErrorHandlerThird : (Throwable) -> kotlin.Unit {
    fun debugDefaultLog(throwable: Throwable) {
        LogUtils.debugDefault(throwable);
    }
    override operator fun invoke(p0: Throwable): Unit = debugDefaultLog(p0)
}
