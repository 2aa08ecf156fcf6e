/*
 * Accepts a nullable Boolean result and takes no action for any value, null included.
 */
package com.dalvodor.qakqak.widget

object BoolResultConsumer : (Boolean?) -> kotlin.Unit {
    override fun invoke(p1: Boolean?) {
    }
}
