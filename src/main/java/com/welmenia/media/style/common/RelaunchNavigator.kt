/*
 * Sets NEW_TASK together with CLEAR_TASK so that the started activity replaces the whole existing
 * task.
 */
package com.welmenia.media.style.common

import android.content.Intent
import com.therouter.router.Navigator

val relaunchNavigator: (Navigator) -> Unit = { navigator ->
    navigator.withFlags(
        Intent.FLAG_ACTIVITY_NEW_TASK
                or Intent.FLAG_ACTIVITY_CLEAR_TASK
    )
}
