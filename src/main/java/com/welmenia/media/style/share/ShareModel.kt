package com.welmenia.media.style.share

/**
 * What to share. shareType picks the kind: 837 a web page (the default), 680 a local image file,
 * 749 an image address.
 */
data class ShareModel(
    val shareUrl: String? = null,
    val shareTitle: String? = null,
    val shareImageUrl: String? = null,
    val shareDescription: String? = null,
    val shareType: Int = TYPE_WEB_PAGE,
    val shareImagePath: String? = null
) {
    /**
     * The type values only tell the kinds apart. A model built with just a url is a web-page
     * share, because that is the default type.
     */
    companion object {
        const val TYPE_IMAGE_PATH = 680
        const val TYPE_IMAGE_URL = 749
        const val TYPE_WEB_PAGE = 837

        /**
         * Only the type and the path are set; url, title and description stay null.
         */
        fun createImagePathShareModel(imagePath: String?) =
            ShareModel(shareType = TYPE_IMAGE_PATH, shareImagePath = imagePath)

        fun createImageUrlShareModel(imageUrl: String?) =
            ShareModel(shareImageUrl = imageUrl, shareType = TYPE_IMAGE_URL)
    }
}
