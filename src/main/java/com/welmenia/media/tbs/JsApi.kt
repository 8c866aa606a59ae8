package com.welmenia.media.tbs

/**
 * One JS API a page can call through [DWebView]'s bridge: [method] is the name the page asks for,
 * [handle] runs on the main thread with the call's parameters and its callback.
 */
abstract class JsApi {

    abstract fun method(): String

    /**
     * Both arguments are non-null when called from DWebView.dispatch.
     */
    abstract fun handle(baseTMFWeb: DWebView?, jsCallParam: JsCallParam?)
}
