/*
 * Plain data holders for one purchase offer: the outer class carries counts, scores, prices and
 * names, and nests one MealInfo and two ProductInfo values. As data classes they get value
 * equality, copy and toString, and only stage can be reassigned after construction.
 */
package com.dalvodor.qakqak.model.bean

/**
 * Every property must be passed to the constructor except firstButtonType and secondButtonType,
 * which default to 0 but still accept null.
 */
data class GroupUserBuyInfo(
    val allScore: Int,

    val mealInfo: MealInfo,
    val nextAdNum: Int,
    val oneAdNum: Int,
    val oneAdUnlockNum: Int,
    val payAllScore: Int,
    /**
     * 支付金额
     */
    val payMoney: Float,
    val preDiscount: Int,
    val preUnlockNum: Int,
    val resumeAdNum: Int,
    val resumeAdUnlockNum: Int,
    val score: Int,
    /**
     * 积分抵消的金额
     */
    val scoreOffsetMoney: Float,
    val singleScore: Int,
    var stage: Int,
    val type: Int,
    val adConfigType: Int,
    val freeAdNum: Int,
    /**
     * 用户广告记录次数
     */
    val userAdRecordNum: Int,
    val productKey: String,
    val vipSellingPrice: Float,
    val vipName: String,
    val vipUyghurName: String,
    val firstButtonType: Int? = 0,
    val secondButtonType: Int? = 0,

    val firstProductInfo: ProductInfo,

    val secondProductInfo: ProductInfo
) {
    /**
     * giveScore and score default to 0 but are nullable, so readers must handle null; price is a
     * String while value is a Float.
     */
    data class MealInfo(
        val createTime: Int,
        val giveScore: Int? = 0,
        val id: Int,
        val labelImg: String,
        val price: String,
        val score: Int? = 0,

        val value: Float,
        val weigh: Int
    )

    /**
     * Every property is nullable with a default, so ProductInfo() builds an instance of empty
     * strings and zeros, while an explicit null still overrides a default.
     */
    data class ProductInfo(
        /**
         * 标签
         */
        val labelImg: String? = "",

        /**
         * 原价
         */
        val listPrice: Float? = 0f,
        val membershipDuration: Int? = 0,
        val name: String? = "",
        /**
         * 折前原价
         */
        val originalPrice: Float? = 0f,

        val productKey: String? = "",

        val sellingPrice: Float? = 0f,

        val type: Int? = 0,

        val uyghurName: String? = ""
    )
}
