/*
 * Pairs two Int prices, with value equality and copy from the data class.
 */
package com.dalvodor.qakqak.model.bean

data class VideoPrice(
    val allPrice: Int,
    val currentPrice: Int
)
