package com.dalvodor.qakqak.model.bean

/**
 * token的验证
 */
data class CheckTokenBean(
    var status: Int? = 0
)
