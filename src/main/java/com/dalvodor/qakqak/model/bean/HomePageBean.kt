package com.dalvodor.qakqak.model.bean

/**
 * One home tab. HomeFragment reads the Chinese name as component4() and the Uyghur name as
 * component7(), so their places in the constructor are fixed.
 */
data class HomePageBean(
    val defaultStatus: Int? = 0,
    val id: Int? = 0,
    val sort: Int? = 0,
    val name: String = "",
    val pageKey: String? = null,
    val type: Int? = 0,
    val uyghurName: String = ""
)
