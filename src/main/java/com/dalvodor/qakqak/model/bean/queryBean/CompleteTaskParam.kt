/*
 * Immutable pair of two strings with Kotlin-generated equals, hashCode and copy.
 */
package com.dalvodor.qakqak.model.bean.queryBean

data class CompleteTaskParam(
    val contentSign: String,
    val taskKey: String
)
