package com.dalvodor.qakqak.model.remote

import com.google.gson.annotations.SerializedName

/**
 * 通过网络请求返回的带数据列表JsonObject，在原有数据上增加NetResult泛型的数据列表
 */
data class NetResultListData<T>(
    @SerializedName(value = "result", alternate = ["code"])
    val code: Int? = null,
    @SerializedName(value = "msg", alternate = ["message"])
    val msg: String? = null,
    @SerializedName(value = "data")
    val data: ListData<T>? = null,
)
