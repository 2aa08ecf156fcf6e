/*
 * Immutable value pairing a page number with a page size.
 */
package com.dalvodor.qakqak.model.bean.queryBean

data class PageQuery(
    val pageNo: Int,
    val pageSize: Int
)
