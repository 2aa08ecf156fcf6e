/*
 * Holds a startNum and endNum pair plus an Int type; construction does not check their order.
 */
package com.dalvodor.qakqak.model.bean

data class VideoUnlockSeries(
    val endNum: Int,
    val startNum: Int,
    val type: Int
)
