package com.welmenia.media.news.model

/**
 * A group type of media accounts.
 */
data class MediaParentModel(
    val id: String?,
    val name: String?,
)
