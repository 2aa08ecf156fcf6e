package com.dalvodor.qakqak.model.remote

import com.google.gson.annotations.SerializedName

/**
 * 数据列表的泛型实体类
 */
data class ListData<T>(
    @SerializedName(value = "list")
    val listData: T? = null,
)
