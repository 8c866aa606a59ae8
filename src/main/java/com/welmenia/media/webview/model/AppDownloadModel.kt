package com.welmenia.media.webview.model

/**
 * Where the app can be downloaded; the snapshot share carries it as a QR code.
 */
data class AppDownloadModel(val downloadUrl: String?)
