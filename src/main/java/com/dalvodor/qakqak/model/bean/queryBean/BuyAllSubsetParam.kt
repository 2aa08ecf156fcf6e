/*
 * Immutable pair of a series id and a type, compared by value.
 */
package com.dalvodor.qakqak.model.bean.queryBean

data class BuyAllSubsetParam(
    val resourceSeriesId: Int,
    val type: Int
)
