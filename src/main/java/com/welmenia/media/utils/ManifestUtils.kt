package com.welmenia.media.utils

import android.content.pm.PackageManager
import com.blankj.utilcode.util.Utils

/**
 * Values the app's manifest carries.
 */
object ManifestUtils {
    private const val KEY_CHANNEL = "CHANNEL"

    /** The channel the app was published through (the manifest's CHANNEL meta-data), or "". */
    fun getChannelName(): String {
        val app = Utils.getApp()
        val info = app.packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA)
        // Null metaData, meaning none declared, gives "". A numeric value comes back as its
        // digits.
        return info.metaData?.get(KEY_CHANNEL)?.toString() ?: ""
    }
}
