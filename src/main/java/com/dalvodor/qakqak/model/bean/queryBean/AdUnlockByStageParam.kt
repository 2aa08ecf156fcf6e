/*
 * Immutable holder of five Int fields and one String, compared by value.
 */
package com.dalvodor.qakqak.model.bean.queryBean

data class AdUnlockByStageParam(
    val actionNum: Int,
    val type: Int,
    val unlockId: Int,
    val chapterId: Int,
    val contentSign: String,
    val stage: Int
)
