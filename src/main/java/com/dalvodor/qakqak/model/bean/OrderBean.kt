/*
 * Carries an order id with optional WeChat Pay and Alipay parameter sets, either of which may be
 * null; isSigned is mutable and defaults to false.
 */
package com.dalvodor.qakqak.model.bean

data class OrderBean (
    val orderId:String,
    val wechatPayOrderVO: WechatPayOrderVO?,
    val alipayOrderVO: AlipayOrderVO?,
    var isSigned: Boolean? = false
){
    data class WechatPayOrderVO(
        val nonceStr:String,
        val packageStr:String,
        val prepayId:String,
        val sign:String,
        val signType:String,
        val timeStamp:String,
        val url: Any
    )
    data class AlipayOrderVO(
        val orderStr:String
    )
}
