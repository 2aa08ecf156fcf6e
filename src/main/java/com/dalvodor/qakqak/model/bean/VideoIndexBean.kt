/*
 * Carries one video entry's fields as a data class; only videoUrl can be reassigned after
 * construction, and vipUnlockStatus may be null but defaults to 1 when omitted.
 */
package com.dalvodor.qakqak.model.bean

data class VideoIndexBean(
    val id: Int,
    val img: String,
    val isBuy: Int,
    val isLike: Boolean,
    val isWatch: Int,
    val likeCount: Int,
    val name: String,
    val pid: Int,
    val price: Int,
    val publicPath: String,
    val serialNumber: Int,
    val seriesId: Int,
    val videoType: Int,
    var videoUrl: String,
    val unlockStatus: Int,
    val vipUnlockStatus: Int? = 1
)
