package com.welmenia.media.style.model

/**
 * A comment to post, or a reply when topId (the comment replied under), parentId (the comment or
 * reply answered) and feedbackUserId (its author) are set.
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
