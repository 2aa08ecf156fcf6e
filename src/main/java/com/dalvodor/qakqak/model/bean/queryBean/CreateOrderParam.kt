/*
 * Order fields with three required ints; mealId alone is mutable, and the nullable rest have
 * defaults.
 */
package com.dalvodor.qakqak.model.bean.queryBean

data class CreateOrderParam(
    val resourceSeriesId: Int,
    val resourceType: Int,
    val userId: Int,
    var mealId: Int? = 0,
    val payType: String? = "wechatPayApp",
    val groupUserType: Int? = 1,
    val orderType: Int? = 0,
    val productKey: String? = "",
    val orderVerifyPrice: Float? = 0f
)
