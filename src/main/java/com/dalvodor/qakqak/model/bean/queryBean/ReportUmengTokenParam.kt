/*
 * Immutable data class wrapping a single device token string.
 */
package com.dalvodor.qakqak.model.bean.queryBean

data class ReportUmengTokenParam(
    val deviceToken:String
)
