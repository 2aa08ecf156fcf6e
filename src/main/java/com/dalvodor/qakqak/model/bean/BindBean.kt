/*
 * Every field has a default, so @JvmOverloads gives Java callers constructors that omit trailing
 * arguments.
 */
package com.dalvodor.qakqak.model.bean

data class BindBean @JvmOverloads constructor(
    val mergeKey: String? = "",
    val phone: String? ="",
    val token: String? = "",
    var isOtherBind:Boolean? =false,
    var isErrorVerifyCode:Boolean? =false
)
