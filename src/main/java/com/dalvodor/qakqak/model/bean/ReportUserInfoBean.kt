/*
 * Carries two non-null strings: a platform and a user label.
 */
package com.dalvodor.qakqak.model.bean

data class ReportUserInfoBean (
    val platform: String,
    val userLabel: String,
)
