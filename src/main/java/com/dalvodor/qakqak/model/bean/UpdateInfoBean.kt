/*
 * Immutable holder for update details; three Any-typed fields accept any non-null value.
 */
package com.dalvodor.qakqak.model.bean

data class UpdateInfoBean(
    val createTime: Any,
    val iosReviewStatus: Any,
    val type: Int,
    val upgradeDesc: String,
    val url: String,
    val versionDesc: Any,
    val versionNum: String,
    val versionStatus: Int
)
