package com.welmenia.media.tbs

import org.json.JSONObject

/**
 * A page's call: the method asked for, its params (null when the page sent none) and the callback
 * that answers the page.
 */
class JsCallParam(
    @JvmField val mMethod: String,
    @JvmField val mParams: JSONObject?,
    @JvmField val mCallback: CallbackH5,
)
