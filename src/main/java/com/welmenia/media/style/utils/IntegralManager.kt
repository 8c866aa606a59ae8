package com.welmenia.media.style.utils

import android.content.Context
import com.drake.net.utils.scope
import com.welmenia.media.network.body.toJsonBody
import com.welmenia.media.style.api.Api
import com.welmenia.media.utils.UserSaved

/**
 * Earns the signed-in user points for reading and commenting; the back end decides how many and
 * how often. Nothing is sent while signed out, and a failed request earns nothing, silently.
 */
object IntegralManager {
    /**
     * The back end reads these values as the task type.
     */
    const val TYPE_READ_NEWS = 1
    const val TYPE_COMMENT = 2

    fun addIntegralReadNews(context: Context, contentId: String?) = addIntegral(TYPE_READ_NEWS, contentId)

    fun addIntegralComment(context: Context, contentId: String?) = addIntegral(TYPE_COMMENT, contentId)

    private fun addIntegral(type: Int, contentId: String?) {
        // No request is sent while signed out or without a content id.
        if (!UserSaved.isLogin() || contentId.isNullOrEmpty()) return
        scope {
            // The result is not read, and catch drops any error.
            Api.service.addIntegral(mapOf("type" to type, "contentId" to contentId).toJsonBody())
        }.catch { }
    }
}
