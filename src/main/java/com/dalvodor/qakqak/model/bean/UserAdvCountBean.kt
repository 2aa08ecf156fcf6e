/*
 * Immutable pair of two non-null integer counts, compared by value.
 */
package com.dalvodor.qakqak.model.bean

data class UserAdvCountBean(
    val freeAdNum: Int,
    val userAdRecordNum: Int
)
