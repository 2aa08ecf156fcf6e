/*
 * Bundles a verify type and a token with optional phone and mob parameters, both null by default.
 */
package com.dalvodor.qakqak.model.bean

import com.dalvodor.qakqak.model.bean.queryBean.LoginQuery

data class BindQuery @JvmOverloads constructor(
    val verifyType:String,
    var token:String,
    var phoneParam: LoginQuery.PhoneParam?=null,
    var mobParam: LoginQuery.MobParam?=null
)
