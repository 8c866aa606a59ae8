/*
 * Opens the video detail and video ad screens by path, with the extras the block sets.
 */
package com.welmenia.media.provider.video

import com.therouter.TheRouter
import com.therouter.router.Navigator

fun startVideoDetail(block: Navigator.() -> Unit) = TheRouter.build("/video/detail").apply(block).navigation()

fun startVideoAd(block: Navigator.() -> Unit) = TheRouter.build("/video/ad").apply(block).navigation()
