package com.welmenia.media.news.model

/**
 * A news item recommended under an article, opened through startDetails.
 */
data class NewsRelatedModel(
    val id: String?,
    val title: String?,
    val minImageUrl: String?,
    val publishTime: String?,
    val pageViewsCount: String?,
    val jumpType: String?,
    val jumpContentType: String?,
    val jumpId: String?,
    val url: String?,
)
