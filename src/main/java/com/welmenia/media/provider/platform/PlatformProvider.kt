package com.welmenia.media.provider.platform

import androidx.fragment.app.Fragment
import com.therouter.TheRouter
import com.therouter.router.Navigator

fun startPlatformApply(block: Navigator.() -> Unit): Fragment =
    TheRouter.build("/platform/apply").apply(block).createFragment<Fragment>()!!

fun startPlatformReport(block: Navigator.() -> Unit): Fragment =
    TheRouter.build("/platform/report").apply(block).createFragment<Fragment>()!!

fun startPlatformApplyDetail(block: Navigator.() -> Unit) = TheRouter.build("/platform/applyDetail").apply(block).navigation()

fun startPlatformReportDetail(block: Navigator.() -> Unit) = TheRouter.build("/platform/reportDetail").apply(block).navigation()

fun startSocialDetail(block: Navigator.() -> Unit) = TheRouter.build("/platform/socialDetail").apply(block).navigation()

fun startPlatformLabel(block: Navigator.() -> Unit) = TheRouter.build("/platform/label").apply(block).navigation()

fun startPlatformSearch(block: Navigator.() -> Unit) = TheRouter.build("/platform/search").apply(block).navigation()
