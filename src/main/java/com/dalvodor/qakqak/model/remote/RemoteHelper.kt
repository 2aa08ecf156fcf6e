/*
 * Builds one shared OkHttp client and Retrofit instance for the remote API, created lazily by
 * getInstance. The init block adds the logging, AES decryption and custom interceptors, in that
 * order, plus a network interceptor, and sets a 20-second timeout and no proxy. It then wraps the
 * client in Retrofit with Gson conversion and an RxJava2 call adapter. baseUrl is read only while
 * the instance is built, so it must be set before the first getInstance call.
 */
package com.dalvodor.qakqak.model.remote

import okhttp3.OkHttpClient
import app.http.log.ApiRequestLogInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.net.Proxy
import java.util.concurrent.TimeUnit

class RemoteHelper private constructor() {

    val okHttpClient: OkHttpClient
    val retrofit: Retrofit

    init {
        val builder = OkHttpClient.Builder().apply {
            addInterceptor(ApiRequestLogInterceptor())
            addInterceptor(AesDecryptionInterceptor())
            connectTimeout(HTTP_TIME_OUT, TimeUnit.MILLISECONDS)
            // callTimeout caps the whole call at 20000 ms, across connecting, writing and reading.
            callTimeout(HTTP_TIME_OUT, TimeUnit.MILLISECONDS)
            readTimeout(HTTP_TIME_OUT, TimeUnit.MILLISECONDS)
            writeTimeout(HTTP_TIME_OUT, TimeUnit.MILLISECONDS)
        }.addNetworkInterceptor {
            val request = it.request()
            it.proceed(request)
        }.addInterceptor(CustomInterceptor())
        // NO_PROXY makes every connection bypass any system proxy settings.
        builder.proxy(Proxy.NO_PROXY)
        this.okHttpClient = builder.build()
        this.retrofit = Retrofit.Builder().run {
            client(okHttpClient)
            baseUrl(baseUrl)
            addConverterFactory(GsonConverterFactory.create())
            addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build()
        }
    }


    companion object {
        private const val TAG = "RemoteHelper"
        private const val HTTP_TIME_OUT = 20000L
        private var sInstance: RemoteHelper? = null

        /** The API's base URL: runs and tests point it at this machine before the first request. */
        @JvmField
        var baseUrl = System.getProperty("qakqak.api.baseUrl", "http://api.example")

        @JvmStatic
        fun getInstance(): RemoteHelper? {
            // The outer check skips the lock once the instance exists; the inner check stops a
            // second construction when two threads race past the first.
            if (sInstance == null) {
                synchronized(RemoteHelper::class.java) {
                    if (sInstance == null) {
                        sInstance = RemoteHelper()
                    }
                }
            }
            return sInstance
        }
    }
}
