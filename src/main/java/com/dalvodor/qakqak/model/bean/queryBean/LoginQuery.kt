/*
 * Carries a login request as one value: a required loginType, optional profile fields, and
 * nullable nested holders for phone, app code, token or click credentials.
 */
package com.dalvodor.qakqak.model.bean.queryBean

data class LoginQuery @JvmOverloads constructor(
    val avatar: String? = null,
    var kuaishouAuthParam: KuaishouAuthParam? = null,
    val loginType: String,
    val nickName: String? = null,
    var otherParam: OtherParam? = null,
    var phoneParam: PhoneParam? = null,
    val platform: String? = null,
    var tiktokAuthParam: TiktokAuthParam? = null,
    var wechatAuthParam: WechatAuthParam? = null,
    var mobParam: MobParam? = null
) {
    data class MobParam(
        val opToken: String,
        val operator: String,
        val token: String
    )
    data class PhoneParam(
        val code: String,
        val phone: String
    )

    data class KuaishouAuthParam(
        val appid: String,
        val code: String
    )

    data class TiktokAuthParam(
        val appid: String,
        val code: String
    )

    data class WechatAuthParam(
        val appid: String,
        val code: String
    )

    data class OtherParam(
        val clickId: String,
        val clueToken: String
    )
}
