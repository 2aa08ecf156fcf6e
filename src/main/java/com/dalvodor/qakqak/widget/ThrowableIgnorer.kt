/*
 * Drops any Throwable passed to it, with no logging or rethrow.
 */
package com.dalvodor.qakqak.widget

object ThrowableIgnorer : (Throwable) -> Unit {
    //不做处理
    override fun invoke(p1: Throwable) {
    }
}
