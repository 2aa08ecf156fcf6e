package com.dalvodor.qakqak.model.bean

/**
 * Buy info of an interactive drama's chapter: its price in coins and the user's coins.
 */
data class InteractionVideoBuyInfo(
    val score: Int,
    val allScore: Int
)
