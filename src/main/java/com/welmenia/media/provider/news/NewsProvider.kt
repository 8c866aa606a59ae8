/*
 * Routes to the news module's pages by path. fragment builds a fragment for embedding, and open
 * navigates to an activity. Each public function fixes one path, and the caller's block adds the
 * extras. The fragment builders throw if the router makes no fragment for the path, since the
 * result is forced non-null.
 */
package com.welmenia.media.provider.news

import androidx.fragment.app.Fragment
import com.therouter.TheRouter
import com.therouter.router.Navigator

/**
 * The block runs on the navigator before navigation, so extras set there reach the page.
 */
private fun open(path: String, block: Navigator.() -> Unit) = TheRouter.build(path).apply(block).navigation()

private fun fragment(path: String, block: Navigator.() -> Unit): Fragment =
    TheRouter.build(path).apply(block).createFragment<Fragment>()!!

fun startNewsList(block: Navigator.() -> Unit) = fragment("/news/mainList", block)
fun startChannel(block: Navigator.() -> Unit) = fragment("/news/channel", block)
fun startCourse(block: Navigator.() -> Unit) = fragment("/news/course", block)
fun startNavigation(block: Navigator.() -> Unit) = fragment("/news/navigation", block)

fun startNewsDetail(block: Navigator.() -> Unit) = open("/news/detail", block)
fun startNewsDetailH5(block: Navigator.() -> Unit) = open("/news/detailH5", block)
fun startAtlas(block: Navigator.() -> Unit) = open("/news/atlas", block)
fun startHeadLineDetail(block: Navigator.() -> Unit) = open("/news/headline", block)
fun startLiveDetail(block: Navigator.() -> Unit) = open("/news/live_detail", block)
fun startMedia(block: Navigator.() -> Unit) = open("/news/media", block)
fun startMediaPersonal(block: Navigator.() -> Unit) = open("/news/mediaPersonal", block)
fun startTopic(block: Navigator.() -> Unit) = open("/news/topic", block)
fun startYouZan(block: Navigator.() -> Unit) = open("/news/youZan", block)
fun startColumnEject(block: Navigator.() -> Unit) = open("/news/columnEject", block)
