package com.dalvodor.qakqak.model.remote

import fb.OkHttpClient
import g8.HttpLoggingInterceptor
import td.Retrofit
import ud.h_2
import vd.GsonConverterFactory
import java.net.Proxy
import java.util.concurrent.TimeUnit

class RemoteHelper private constructor() {

    val okHttpClient: OkHttpClient
    val retrofit: Retrofit

    init {
        val builder = OkHttpClient.Builder().apply {
            a(HttpLoggingInterceptor())
            a(AesDecryptionInterceptor())
            // All four builder calls use the same 20000 ms limit.
            e(HTTP_TIME_OUT, TimeUnit.MILLISECONDS)
            d(HTTP_TIME_OUT, TimeUnit.MILLISECONDS)
            O(HTTP_TIME_OUT, TimeUnit.MILLISECONDS)
            Q(HTTP_TIME_OUT, TimeUnit.MILLISECONDS)
        }.b {
            val request = it.T()
            it.a(request)
        }.a(CustomInterceptor())
        // NO_PROXY makes requests bypass any proxy set on the device.
        builder.N(Proxy.NO_PROXY)
        this.okHttpClient = builder.c()
        this.retrofit = Retrofit.Builder().run {
            g(okHttpClient)
            d("http://api.example")
            b(GsonConverterFactory.create())
            a(h_2.d()).e()
        }
    }


    companion object {
        private const val TAG = "RemoteHelper"
        /**
         * In milliseconds: 20000 ms is 20 seconds.
         */
        private const val HTTP_TIME_OUT = 20000L
        private var sInstance: RemoteHelper? = null

        @JvmStatic
        fun getInstance(): RemoteHelper? {
            // The check is repeated inside the lock so that racing threads build only one
            // instance.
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
