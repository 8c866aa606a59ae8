package com.welmenia.media.news.model

/**
 * Today's newspaper: its page address and cover.
 */
data class NewspaperModel(
    val id: String?,
    val title: String?,
    val url: String?,
    val coverUrl: String?,
    val publishTime: String?,
)
