package com.welmenia.media.model

/**
 * An uploaded file: the address the back end keeps it at.
 */
data class UploadModel(val url: String?)
