/*
 * Error callback that passes each Throwable to LogUtils.debugDefault and can be called directly as
 * a function.
 */
package com.dalvodor.qakqak.widget

import app.util.LogUtils

internal object LoggingErrorHandler : (Throwable) -> kotlin.Unit {
    fun debugDefault(throwable: Throwable) {
        LogUtils.debugDefault(throwable);
    }
    override operator fun invoke(p0: Throwable): Unit = debugDefault(p0)
}
