package com.dalvodor.qakqak.model.remote

import f6.SerializedName

/**
 * 数据列表的泛型实体类
 */
data class ListData<T>(
    @SerializedName(value = "list")
    val listData: T? = null,
)
