/*
 * Turns any object into an OkHttp request body of JSON with a UTF-8 content type.
 */
package com.welmenia.media.network.body

import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * One Gson instance is reused; Gson can be shared across threads.
 */
private val gson = Gson()

/**
 * The object as a JSON request body.
 */
fun Any.toJsonBody(): RequestBody =
    gson.toJson(this).toRequestBody("application/json; charset=UTF-8".toMediaType())
