package com.dalvodor.qakqak.model.remote

import com.google.gson.annotations.SerializedName

/**
 * 通过网络请求的　JsonObject 数据，加入了code，msg和泛型data
 */
data class NetResult<T>(
    @SerializedName(value = "result", alternate = ["code"])
    val code: Int? = null,
    @SerializedName(value = "msg", alternate = ["message"])
    val msg: String? = null,
    @SerializedName(value = "data")
    val data: T? = null,
)
