/*
 * Opens the web container and document preview screens, and builds the web column as an embeddable
 * fragment, which throws if the router makes none; the block adds the extras.
 */
package com.welmenia.media.provider.webview

import androidx.fragment.app.Fragment
import com.therouter.TheRouter
import com.therouter.router.Navigator

fun startH5Activity(block: Navigator.() -> Unit) = TheRouter.build("/webview/container").apply(block).navigation()

fun startDocPreview(block: Navigator.() -> Unit) = TheRouter.build("/webview/docPreview").apply(block).navigation()

fun startH5ColumnFragment(block: Navigator.() -> Unit): Fragment =
    TheRouter.build("/webview/column").apply(block).createFragment<Fragment>()!!
