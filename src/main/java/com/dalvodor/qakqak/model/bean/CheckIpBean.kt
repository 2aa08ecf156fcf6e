package com.dalvodor.qakqak.model.bean

/**
 * IP check result: ipBlackStatus 0 means the address is not blocked. Read as fields by
 * SplashActivity.
 */
data class CheckIpBean(
    @JvmField val ipBlackStatus: Int = 0,
    @JvmField val ip: String? = null
)
