// Stand-in for drake Net (com.drake.net), which Maven Central does not serve: the global
// configuration the requests use (host and OkHttp client).
package com.drake.net

import android.content.Context
import okhttp3.OkHttpClient

object NetConfig {
    /** Prefix for request paths that are not full URLs. */
    var host: String = ""
    var app: Context? = null
    var okHttpClient: OkHttpClient = OkHttpClient()

    fun initialize(host: String = "", context: Context? = null, config: OkHttpClient.Builder.() -> Unit = {}) {
        this.host = host
        if (context != null) app = context.applicationContext ?: context
        okHttpClient = OkHttpClient.Builder().apply(config).build()
    }
}
