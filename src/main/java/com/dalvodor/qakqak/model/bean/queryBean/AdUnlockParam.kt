/*
 * Same fields as AdUnlockByStageParam minus stage; immutable and compared by value.
 */
package com.dalvodor.qakqak.model.bean.queryBean

data class AdUnlockParam(
    val actionNum: Int,
    val type: Int,
    val unlockId: Int,
    val chapterId: Int,
    val contentSign: String
)
