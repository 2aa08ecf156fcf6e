/*
 * Groups user, novel and chapter ids into one immutable value.
 */
package com.dalvodor.qakqak.model.bean.queryBean

data class SaveHistoryQuery(
    val novelChapterId: Int,
    val novelId: Int,
    val userId: Int
)
