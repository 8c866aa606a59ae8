package com.welmenia.media.style.model

/**
 * A comment to post: on a content, or, with topId and parentId, a reply to a comment of its
 * thread (topId the thread's first comment, parentId the comment answered, feedbackUserId its
 * writer).
 */
data class CommentParamModel(
    val content: String,
    val contentId: String,
    val sourceName: String,
    val contentType: Int,
    val userId: String,
    val topId: String? = null,
    val parentId: String? = null,
    val feedbackUserId: String? = null
)
