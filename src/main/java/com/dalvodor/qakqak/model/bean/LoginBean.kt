/*
 * Carries a login result: an error code, an optional token and optional user info.
 */
package com.dalvodor.qakqak.model.bean

data class LoginBean (
    var errorCode:Int?=0,
    var tokenInfo:TokenInfo?=null,
    var userInfo:UserInfoBean?=null) {
    /**
     * Sets only the code, so the token and user info stay null.
     */
    constructor(errorCode: Int):this(){
        this.errorCode = errorCode
    }

    data class TokenInfo(
        val token: String
    )
}
