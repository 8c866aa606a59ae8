/*
 * Routes to the platform module. The list pages come back as fragments for the holder to embed,
 * and the other pages open as screens with the block's extras. The fragment builders throw when
 * the router makes no fragment for the path.
 */
package com.welmenia.media.provider.platform

import android.content.Context
import androidx.fragment.app.Fragment
import com.therouter.TheRouter
import com.therouter.router.Navigator
import com.welmenia.media.style.ui.popup.withLogin

fun startPlatformApply(block: Navigator.() -> Unit): Fragment =
    TheRouter.build("/platform/apply").apply(block).createFragment<Fragment>()!!

fun startPlatformReport(block: Navigator.() -> Unit): Fragment =
    TheRouter.build("/platform/report").apply(block).createFragment<Fragment>()!!

fun startPlatformApplyDetail(block: Navigator.() -> Unit) = TheRouter.build("/platform/applyDetail").apply(block).navigation()

fun startPlatformReportDetail(block: Navigator.() -> Unit) = TheRouter.build("/platform/reportDetail").apply(block).navigation()

fun startSocialDetail(block: Navigator.() -> Unit) = TheRouter.build("/platform/socialDetail").apply(block).navigation()

fun startPlatformLabel(block: Navigator.() -> Unit) = TheRouter.build("/platform/label").apply(block).navigation()

fun startPlatformSearch(block: Navigator.() -> Unit) = TheRouter.build("/platform/search").apply(block).navigation()

/** The publish form of a platform kind, after sign-in: appeals for 1, reports for the others. */
fun Context.startPlatformPublish(type: Int) = withLogin {
    // Runs inside withLogin, and the navigation starts from this context.
    TheRouter.build(if (type == 1) "/platform/applyCommit" else "/platform/reportCommit").navigation(this)
}
