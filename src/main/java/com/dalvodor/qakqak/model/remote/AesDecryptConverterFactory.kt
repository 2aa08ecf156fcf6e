package com.dalvodor.qakqak.model.remote

import okhttp3.ResponseBody
import java.lang.reflect.Type
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class AesDecryptConverterFactory : Converter.Factory() {

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        // A Gson converter is built for the requested type on every call, so each response type
        // gets its own.
        val gsonConverter =
            GsonConverterFactory.create().responseBodyConverter(type, annotations, retrofit)
        return object : Converter<ResponseBody, Any> {
            override fun convert(value: ResponseBody): Any? {
                println()
                // The body is rebuilt from value.contentType() and value.string() before Gson reads it; if Gson
                // gives no converter, null is returned.
                return gsonConverter?.convert(
                    ResponseBody.create(value.contentType(), value.string()
                    )
                )
            }

        }
    }
}
