/*
 * Mutable user record where every property is nullable and defaulted, so an instance can be built
 * with no arguments and filled in later.
 */
package com.dalvodor.qakqak.model.bean

data class UserInfoBean(
    var avatar: String?=null,
    var id: Int? = 0,
    var idcode: String? = null,
    var nickname: String? = null,
    var openId: String? = null,
    var phone: String? = "",
    var registerStatus: Int? = 0,
    var score: Int? = 0,
    var unionId: String? = null,
    var vipEndDay: String? = "",
    var vipEndTime: String? = "",
    var vipRemainingDay: Int? = 0,
    var isTokenExpire:Boolean?=false
)
