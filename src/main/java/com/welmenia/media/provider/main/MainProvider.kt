package com.welmenia.media.provider.main

import android.content.Intent
import com.therouter.TheRouter
import com.therouter.router.Navigator
import com.welmenia.media.utils.NavigationIndexHelper

const val PATH_MAIN = "/app/main"

/** The key of the tab index MainActivity opens on. */
const val KEY_MAIN_INDEX = "mainIndex"

/**
 * Opens the main screen with the navigator's extras.
 */
fun startMainWithParams(navigator: (Navigator) -> Unit = {}) {
    TheRouter.build(PATH_MAIN).also(navigator).navigation()
}

/**
 * Brings the main screen to the front on the tab of the given kind; an unknown kind keeps the
 * current tab.
 */
fun startMainIndex(jumpContentType: String) {
    startMainWithParams {
        it.withInt(KEY_MAIN_INDEX, NavigationIndexHelper.getIndex(jumpContentType))
        // CLEAR_TOP with SINGLE_TOP reuses a running main screen and drops the screens above it,
        // so the index reaches that screen instead of a new one.
        it.withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
    }
}
