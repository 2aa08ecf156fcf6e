/*
 * Holds three integer codes: order status, order type and contract status.
 */
package com.dalvodor.qakqak.model.bean

data class PayInfoBean(
    val orderStatus:Int,
    val orderType:Int,
    val contractStatus:Int)
