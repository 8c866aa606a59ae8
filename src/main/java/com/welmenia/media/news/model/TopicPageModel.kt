package com.welmenia.media.news.model

import com.welmenia.media.style.model.DataListModel

/**
 * A topic (subject): its header and one page of its articles.
 */
data class TopicPageModel(
    val id: String?,
    val title: String?,
    val description: String?,
    val imageUrl: String?,
    val shareUrl: String?,
    val records: List<DataListModel>?,
    val current: Int,
    val pages: Int,
    val total: Int,
)
