package com.welmenia.media.utils

import android.content.Intent
import android.net.Uri
import com.blankj.utilcode.util.ActivityUtils

/**
 * Opens an app's page in the device's app market.
 */
object AppMarketUtils {
    fun gotoMarket(packageName: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        ActivityUtils.startActivity(intent)
    }
}
