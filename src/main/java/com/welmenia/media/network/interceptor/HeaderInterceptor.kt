/*
 * Adds shared headers to each outgoing request before passing it on: GlobalConfig's authorization
 * and tenant, a JSON content type, and token and userId only while UserSaved reports a login.
 */
package com.welmenia.media.network.interceptor

import com.welmenia.media.global.GlobalConfig
import com.welmenia.media.utils.UserSaved
import okhttp3.Interceptor
import okhttp3.Response

object HeaderInterceptor: Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        // add appends rather than replaces, so a same-named header already on the request stays
        // alongside the new one.
        val headers = request.headers.newBuilder()
            .add("Authorization", GlobalConfig.instance.authorization)
            .add("tenant", GlobalConfig.instance.tenant)
            .add("Content-Type", "application/json; charset=UTF-8")
            .apply {
                if (UserSaved.isLogin()) {
                    add("token", UserSaved.token)
                    add("userId", UserSaved.userId)
                }
            }
            .build()
        val newRequest = request.newBuilder()
            .headers(headers)
            .build()

        return chain.proceed(newRequest)
    }

}
