/*
 * Holds one user event; only eventType is required, and @JvmOverloads lets Java callers omit
 * trailing defaulted arguments.
 */
package com.dalvodor.qakqak.model.bean.queryBean

data class ReportUserBasicInfoParam @JvmOverloads constructor(
    val androidId: String? ="",//安卓设备唯一标识
    val eventType: Int,//事件类型
    val subsetId: Int? = 0,//短剧id(默认0)
    val videoId: Int? = 0,//视频id(默认0)
    val watchTime: Int? = 0//观看时长(默认0)
)
