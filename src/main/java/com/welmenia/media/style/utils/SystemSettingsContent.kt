package com.welmenia.media.style.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContract

/**
 * Opens the app's page in the system settings (to grant a permission there); the result only
 * tells that the user came back.
 */
class SystemSettingsContent : ActivityResultContract<Unit, Unit>() {
    /**
     * The "package" URI picks this app's details page.
     */
    override fun createIntent(context: Context, input: Unit): Intent =
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))

    /**
     * The result code is ignored, so the caller has to check the permission again itself.
     */
    override fun parseResult(resultCode: Int, intent: Intent?) = Unit
}
