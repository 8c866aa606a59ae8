package com.welmenia.media.style.model

/**
 * Posted on "like_done" when something was liked: its id, the like state and the new count, and
 * the row of the list that posted it (-1 when none).
 */
data class EventLikeBean(
    val contentId: String?,
    val isLike: Boolean,
    val likeCount: String,
    val position: Int = -1
)
