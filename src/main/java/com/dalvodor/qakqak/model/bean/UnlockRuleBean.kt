/*
 * Holds one unlock rule; only id and createTime need values, three ad counts default to 1, and
 * firstNum and adFirstNum default to 0.
 */
package com.dalvodor.qakqak.model.bean

data class UnlockRuleBean(
    val createTime: String?,
    val firstNum: Int? = 0,
    val id: Int,
    val name: String?="",
    val oneAdUnlockNum: Int?=1,

    val resumeAdUnlockNum: Int?=1,
    val ruleKey: String?="",
    val score: Int?=0,
    val status: String?="",

    val type: Int?=0,
    val updateTime: String?="",
    val adFirstNum: Int?=0,
    val oneAdNum: Int?=1
)
