/*
 * Builds Retrofit service proxies through one lazily created Spider singleton. create assembles a
 * Retrofit with GlobalConfig's base URL and a fresh client from defaultOkHttpClient, so every call
 * builds a new OkHttpClient and interceptor chain. spiderService is a top-level shortcut for
 * Spider.instance.create.
 */
package com.welmenia.media.network

import android.content.Context
import com.blankj.utilcode.util.AppUtils
import com.drake.net.NetConfig
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import com.welmenia.media.global.GlobalConfig
import com.welmenia.media.network.factroy.CoroutineCallAdapterFactory
import com.welmenia.media.network.factroy.FlowCallAdapterFactory
import com.welmenia.media.network.factroy.NullOnEmptyConverterFactory
import com.welmenia.media.network.interceptor.HeaderInterceptor
import me.whamu2.httplogginginterceptor.DefaultHttpLoggingInterceptor
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

class Spider private constructor() {
    /**
     * Configures NetConfig with a fixed base URL and an empty setup block; it is separate from the
     * Retrofit path in create.
     */
    fun initNet(context: Context) {
        NetConfig.initialize("https://baidu.com/", context) {
        }
    }

    companion object {
        @Volatile
        private var spiderInstance: Spider? = null

        val instance: Spider
            get() {
                // Double-checked locking: the volatile field lets the unlocked read see a fully
                // published instance, and the second null check inside synchronized keeps two
                // threads from each creating one.
                return spiderInstance ?: synchronized(this) {
                    spiderInstance ?: Spider().also {
                        spiderInstance = it
                    }
                }
            }

    }


    private fun defaultOkHttpClient(): OkHttpClient {
        return OkHttpClient.Builder()
            .apply {
                writeTimeout(60L,TimeUnit.SECONDS)
                readTimeout(60L,TimeUnit.SECONDS)
                connectTimeout(60L, TimeUnit.SECONDS)
                // Application interceptors run in the order added, so headers are set first, then
                // GlobalConfig's extra interceptors, and the debug-only logger last, after all
                // headers are in place.
                addInterceptor(HeaderInterceptor)
                GlobalConfig.instance.interceptors.forEach {
                    addInterceptor(it)
                }
                if (AppUtils.isAppDebug())
                    addInterceptor(DefaultHttpLoggingInterceptor(DefaultHttpLoggingInterceptor.Level.ALL))
            }.build()
    }

    fun <T> create(service: Class<T>): T {
        return Retrofit.Builder().apply {
            baseUrl(GlobalConfig.instance.baseUrl.toHttpUrl())
            client(defaultOkHttpClient())
            // Retrofit uses the first converter factory that accepts a type, so
            // NullOnEmptyConverterFactory sees each body before Gson; likewise the first call
            // adapter factory that accepts a return type, such as Observable or Flow, handles it.
            addConverterFactory(NullOnEmptyConverterFactory.create())
            addConverterFactory(GsonConverterFactory.create())
            addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            addCallAdapterFactory(CoroutineCallAdapterFactory.create())
            addCallAdapterFactory(FlowCallAdapterFactory.create())
        }.build().create(service)
    }
}

fun <T> spiderService(service: Class<T>): T {
    return Spider.instance.create(service)
}
