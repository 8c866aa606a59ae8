package com.welmenia.media.style.model

/**
 * The query of a comment list or of one comment: the content commented on (publishId) and, for
 * the replies of a comment or for its detail, the comment's id.
 */
data class QueryCommentParamModel(
    val commentId: String? = null,
    val publishId: String? = null
)
