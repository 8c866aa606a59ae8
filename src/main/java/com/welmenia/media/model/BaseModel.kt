package com.welmenia.media.model

/**
 * The back end's answer: code 200 is success.
 */
data class BaseModel<T>(
    val code: Int,
    val msg: String,
    val data: T?
) {
    /**
     * Any other code, including other 2xx codes, counts as failure.
     */
    val isSuccess: Boolean
        get() = code == 200
}
