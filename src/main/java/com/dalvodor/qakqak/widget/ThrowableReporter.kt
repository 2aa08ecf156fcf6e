/*
 * Hands the nullable Throwable to LogUtils.debugDefault for debug output.
 */
package com.dalvodor.qakqak.widget

import app.util.LogUtils

object ThrowableReporter : (Throwable?) -> kotlin.Unit {
    override fun invoke(p1: Throwable?) {
        LogUtils.debugDefault(p1)
    }
}
