package com.welmenia.media.global

import okhttp3.Interceptor

/**
 * The app's settings for the back end and the tenant. The tenant can change at run time (the
 * tenant switch); globalConfigOf() keeps the configuration the app started with.
 */
class GlobalConfig private constructor() {
    var baseUrl: String = ""
    var tenant: String = ""
    var authorization: String = ""
    val interceptors: MutableList<Interceptor> = mutableListOf()
    var isAuthQQ: Boolean = false
    var isAuthWeibo: Boolean = false
    var reportTxt: String = ""
    var youXian: Boolean = false
    /**
     * The copy taken by commit(). While it is null, globalConfigOf() returns this instance itself.
     */
    private var origin: GlobalConfig? = null

    fun isYouXian(): Boolean = youXian

    fun globalConfigOf(): GlobalConfig = origin ?: this

    /**
     * Records the current values as the app's own configuration.
     */
    fun commit() {
        // A new instance each time, so later changes here, such as a tenant switch, leave the copy
        // as it was. interceptors are not copied, so the copy's list is empty.
        origin = GlobalConfig().also {
            it.baseUrl = baseUrl
            it.tenant = tenant
            it.authorization = authorization
            it.isAuthQQ = isAuthQQ
            it.isAuthWeibo = isAuthWeibo
            it.reportTxt = reportTxt
            it.youXian = youXian
        }
    }

    companion object {
        @JvmStatic
        val instance: GlobalConfig by lazy { GlobalConfig() }
    }
}
