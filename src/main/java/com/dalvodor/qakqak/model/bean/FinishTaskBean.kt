/*
 * Holds a task result's score, key and error code; all nullable, all defaulted.
 */
package com.dalvodor.qakqak.model.bean

data class FinishTaskBean(
    val giveScore: Int? = 0,
    var taskKey: String? = "",
    var errorCode: Int? = 501000
)
