/*
 * Pairs a trade state string with its descriptive text.
 */
package com.dalvodor.qakqak.model.bean

data class PayResultBean (
    val tradeState: String,
    val tradeStateDesc: String,
)
