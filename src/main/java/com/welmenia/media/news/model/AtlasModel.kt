/*
 * Holds a nullable list of images, a title, a comment flag and share fields as immutable value
 * data.
 */
package com.welmenia.media.news.model

data class AtlasModel(
        val imageList: List<ImageModel>?,
        val title: String?,
        val isComment: Boolean,
        val shareUrl: String?,
        val shareImageUrl: String?,
        val shareTitle: String?,
        val shareDescription: String?
) {
    /**
     * Each image pairs a nullable description with a nullable URL, and is compared by value.
     */
    data class ImageModel(
            val description: String?,
            val url: String?
    )
}
