/*
 * Wraps a nullable list of TaskBean items, which is null when omitted.
 */
package com.dalvodor.qakqak.model.bean

data class ListTaskBean(
    val list: List<TaskBean>? = null,
)
