package com.welmenia.media.style.ui.dialog

import android.content.Context
import com.welmenia.media.extensions.toText
import com.welmenia.media.style.R

/**
 * Tells the user why the app needs a permission before asking for it.
 */
object ExplainDialog {

    /**
     * Location is off for the app: confirm leads on (to the system settings, as the callers do).
     */
    fun showExplainLocation(context: Context, action: () -> Unit) {
        // Only confirm runs action; closing the dialog any other way does nothing more.
        DialogManager.showMessageDialog(
            context, R.string.explain_location.toText(),
            positiveText = R.string.explain_to_settings.toText(), positiveAction = action
        )
    }

    /**
     * Before the system asks for a permission group ("camera", "location", "storage"): confirm
     * goes on to the request.
     */
    fun showExplainPermission(context: Context, permission: String, action: () -> Unit) {
        // Any other name, unknown ones included, shows the storage text.
        val message = when (permission) {
            "camera" -> R.string.explain_camera
            "location" -> R.string.explain_location_request
            else -> R.string.explain_storage
        }
        // action runs only on confirm, so a dismissed dialog never reaches the request.
        DialogManager.showMessageDialog(context, message.toText(), positiveAction = action)
    }
}
