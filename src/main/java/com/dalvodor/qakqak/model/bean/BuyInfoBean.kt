package com.dalvodor.qakqak.model.bean

/**
 * 下单信息的Bean
 */
data class BuyInfoBean(
    val adNum: Int? = 1,
    val payMoney: Float? = 0.00f,
    val score: Int? = 0,
    val scoreOffsetMoney: Float? = 0.00f
)
