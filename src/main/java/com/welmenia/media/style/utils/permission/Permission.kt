package com.welmenia.media.style.utils.permission

import android.content.Context
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.SPUtils
import com.welmenia.media.style.ui.dialog.ExplainDialog

/**
 * What a permission request does: onGranted runs once the group is granted (at once when it
 * already is), onDenied when the user refuses. With explain and a context, the user is first
 * told why the app asks.
 */
class PermissionRequest internal constructor(private val group: String) {
    /**
     * Both are set inside the requestPermission block, before start() reads them.
     */
    var cxt: Context? = null
    var explain: Boolean = false
    /**
     * Calling onGranted or onDenied again replaces the earlier block; there is only one of each.
     */
    private var granted: (() -> Unit)? = null
    private var denied: (() -> Unit)? = null

    fun onGranted(block: () -> Unit) {
        granted = block
    }

    fun onDenied(block: () -> Unit) {
        denied = block
    }

    /**
     * A group that is already granted runs onGranted at once, with no dialog and no request.
     */
    internal fun start() {
        val context = cxt
        when {
            isGrantedPermission(group) -> granted?.invoke()
            // The dialog gets request as its continuation, so the system prompt comes only after
            // the explanation.
            explain && context != null -> ExplainDialog.showExplainPermission(context, group, ::request)
            else -> request()
        }
    }

    private fun request() {
        // The flag is saved before the system prompt shows, so it reads true even when the user
        // dismisses the prompt.
        SPUtils.getInstance().put(KEY_REQUESTED + group, true)
        PermissionUtils.permission(*permissionsOf(group))
            .callback(object : PermissionUtils.SimpleCallback {
                override fun onGranted() {
                    granted?.invoke()
                }

                override fun onDenied() {
                    denied?.invoke()
                }
            })
            .request()
    }
}

/**
 * The key is this prefix plus the group name, e.g. "permission_requested_camera".
 */
private const val KEY_REQUESTED = "permission_requested_"

/**
 * The permission group of PermissionUtils (its permissions the manifest declares) of a name in
 * lower case: "camera", "location", "storage".
 */
private fun permissionsOf(group: String): Array<String> = arrayOf(group.uppercase())

/**
 * Asks for a permission group ("camera", "location", "storage"), configured by block.
 */
fun requestPermission(permission: String, block: PermissionRequest.() -> Unit) {
    PermissionRequest(permission).apply(block).start()
}

fun isGrantedPermission(permission: String): Boolean = PermissionUtils.isGranted(*permissionsOf(permission))

/**
 * Whether the app has asked the user for the group before (the system may then not ask again).
 */
fun isAlreadyRequestPermission(permission: String): Boolean = SPUtils.getInstance().getBoolean(KEY_REQUESTED + permission, false)
