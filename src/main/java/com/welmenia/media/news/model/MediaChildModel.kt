/*
 * Media institution entry whose isFans is its only mutable field.
 */
package com.welmenia.media.news.model

data class MediaChildModel(
    val id: String,
    val imageUrl: String,
    val institutionName: String,
    var isFans: Boolean,
    val remark: String
)
