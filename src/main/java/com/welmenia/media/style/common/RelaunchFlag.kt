/*
 * Opens the main screen through startMainWithParams and applies relaunchNavigator to its
 * navigator.
 */
package com.welmenia.media.style.common

import com.welmenia.media.provider.main.startMainWithParams

val relaunchFlag: (Boolean) -> Unit = { startMainWithParams(navigator = relaunchNavigator) }
