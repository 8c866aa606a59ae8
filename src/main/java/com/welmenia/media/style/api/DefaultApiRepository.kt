package com.welmenia.media.style.api

import android.content.Context
import com.drake.net.utils.scope
import com.jeremyliao.liveeventbus.LiveEventBus
import com.welmenia.media.extensions.toast
import com.welmenia.media.model.BaseModel
import com.welmenia.media.network.body.toJsonBody
import com.welmenia.media.style.model.CommentParamModel
import com.welmenia.media.style.model.InteractiveModel

/**
 * The interaction calls the screens share. Each runs one request and calls back on the main
 * thread only when the back end accepts it; a refusal or a failed request shows its message.
 */
class DefaultApiRepository private constructor() {

    /**
     * On success the data is passed on even when it is null. A refusal toasts the answer's msg,
     * and a thrown failure toasts its message. In neither case is onSuccess called.
     */
    private fun <T> request(call: suspend ApiService.() -> BaseModel<T>, onSuccess: (T?) -> Unit) {
        scope {
            val model = Api.service.call()
            if (model.isSuccess) onSuccess(model.data) else toast(model.msg)
        }.catch { toast(it.message) }
    }

    /**
     * The content's counts and the user's like and collect state.
     */
    fun getInteractionStatus(context: Context, contentId: String?, action: (InteractiveModel) -> Unit) {
        // A null or empty id sends nothing and never calls action.
        if (contentId.isNullOrEmpty()) return
        request({ getInteractionStatus(mapOf("contentId" to contentId).toJsonBody()) }) { it?.let(action) }
    }

    /**
     * Follows the media account when isFollow is false, unfollows it when true; action gets the
     * state after the change.
     */
    fun updateFollowState(context: Context, isFollow: Boolean, groupId: String, action: (Boolean) -> Unit) {
        // Sends the state wanted, the opposite of isFollow. When the answer carries no data,
        // action gets that wanted state. For example, isFollow false sends true.
        request({ updateFollow(mapOf("groupId" to groupId, "isFollow" to !isFollow).toJsonBody()) }) {
            action(it ?: !isFollow)
        }
    }

    /**
     * Likes the content when isLike is false, takes the like back when true; action gets the new
     * like count.
     */
    fun updateLike(context: Context, contentId: String, contentType: Int, isLike: Boolean, action: (Int) -> Unit) {
        request({ updateLike(mapOf("contentId" to contentId, "contentType" to contentType, "isLike" to !isLike).toJsonBody()) }) {
            // An answer without a count reports 0.
            action(it ?: 0)
        }
    }

    /**
     * Collects the content when isCollect is false, removes it when true; action gets the state
     * after the change.
     */
    fun updateCollect(context: Context, contentId: String, contentType: Int, isCollect: Boolean, action: (Boolean) -> Unit) {
        request({ updateCollect(mapOf("contentId" to contentId, "contentType" to contentType, "isCollect" to !isCollect).toJsonBody()) }) {
            action(it ?: !isCollect)
        }
    }

    fun addShareCount(contentId: String) {
        // The answer's data is ignored, but a refusal or a failure still shows its toast.
        request({ addShareCount(mapOf("contentId" to contentId).toJsonBody()) }) {}
    }

    /**
     * Posts a comment, or a reply when the model names what it answers.
     */
    fun addCommentOrReply(context: Context, model: CommentParamModel, contentType: Int, action: () -> Unit) {
        request({ addCommentOrReply(model.toJsonBody()) }) {
            // Screens showing the content's comments reload them on this event.
            LiveEventBus.get("comment_success", Boolean::class.java).post(true)
            action()
        }
    }

    /**
     * Deletes the user's own comment, or the reply when topId names the comment it is under.
     */
    fun deleteComment(context: Context, commentId: String?, topId: String?, action: () -> Unit) {
        if (commentId.isNullOrEmpty()) return
        // topId is sent even when it is null.
        request({ deleteComment(mapOf("commentId" to commentId, "topId" to topId).toJsonBody()) }) { action() }
    }

    /**
     * Blacklists the user: their content and comments are no longer shown to this user.
     */
    fun blockUser(context: Context, userId: String?, action: () -> Unit) {
        if (userId.isNullOrEmpty()) return
        request({ blockUser(mapOf("userId" to userId).toJsonBody()) }) { action() }
    }

    /**
     * Shields the user's comments from this user.
     */
    fun shieldUser(context: Context, userId: String?, action: () -> Unit) {
        if (userId.isNullOrEmpty()) return
        request({ shieldUser(mapOf("userId" to userId).toJsonBody()) }) { action() }
    }

    /**
     * One shared instance, created on first use. lazy is synchronized by default.
     */
    companion object {
        /**
         * Lets Java call DefaultApiRepository.getInstance().
         */
        @JvmStatic
        val instance: DefaultApiRepository by lazy { DefaultApiRepository() }
    }
}
