/*
 * Like BuyAllSubsetParam, plus a nullable ruleType that defaults to 1 when omitted.
 */
package com.dalvodor.qakqak.model.bean.queryBean

data class GroupUserBuySubsetParam(
    val resourceSeriesId: Int,
    val type: Int,
    val ruleType: Int? = 1
)
