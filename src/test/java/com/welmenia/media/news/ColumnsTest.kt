/*
 * Robolectric tests of the news column screens, built either from fragments created through
 * TheRouter or from startDetails. They cover a navigation column whose sub-columns become typed
 * tabs, a channel column whose channels are news lists, a course column of videos, and a top-level
 * column opened on its own screen with its title. host places a routed fragment on a screen. Pages
 * are found among the child fragments of the single top-level fragment.
 */
package com.welmenia.media.news

import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.therouter.TheRouter
import com.welmenia.media.news.ui.fragment.CourseVideoFragment
import com.welmenia.media.news.ui.fragment.NewsListFragment
import com.welmenia.media.news.ui.fragment.channel.ChannelFragment
import com.welmenia.media.news.ui.main.EjectMainActivity
import com.welmenia.media.style.common.startDetails
import com.welmenia.media.testing.visibleTexts
import com.welmenia.media.testing.waitUntil
import com.welmenia.media.webview.ui.fragment.H5ColumnFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowDialog
import org.junit.Test

class ColumnsTest : NewsTest() {
    /**
     * Returns the tab titles in order. Every index below tabCount has a tab, so the null check
     * always passes.
     */
    private fun TabLayout.titles() = (0 until tabCount).map { getTabAt(it)!!.text.toString() }

    @Test
    fun aNavigationColumnShowsItsSubColumnsAsTabsOfTheirOwnTypes() {
        val list = host(TheRouter.build("/news/mainList").withString("jumpId", "1").withString("jumpContentType", "1").createFragment<NewsListFragment>()!!)
        list.waitForText("更多栏目")
        list.tapRow("更多栏目")
        val activity = open(EjectMainActivity::class.java, nextStarted()!!)
        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)
        // The tabs arrive from the back end, so the test waits for all four before reading their
        // titles.
        waitUntil { tabs.tabCount == 4 }
        assertEquals(listOf("要闻", "问政", "课程", "网页"), tabs.titles())
        activity.waitForText("政声传递")
        val pager = activity.findViewById<ViewPager2>(R.id.viewPager)
        // Index 2 is the 课程 tab, whose page must be a CourseVideoFragment.
        pager.setCurrentItem(2, false)
        activity.waitForText("茶艺课第1讲")
        val pages = activity.supportFragmentManager.fragments.single().childFragmentManager
        assertTrue(pages.fragments.any { it is CourseVideoFragment })
        pager.setCurrentItem(3, false)
        // The web column loads its page and shows the popup ad the back end gives its id.
        waitUntil { pages.fragments.any { it is H5ColumnFragment && it.isResumed } }
        // The web column's popup ad appears only after its page is resumed and loads, so the test
        // waits for a dialog with the ad's text.
        waitUntil { ShadowDialog.getLatestDialog()?.let { "青川春季文旅节开幕" in visibleTexts(it.window!!.decorView) } == true }
    }

    @Test
    fun aChannelColumnOpensEveryChannelAsANewsList() {
        val activity = host(TheRouter.build("/news/channel").withString("jumpId", "6").createFragment<ChannelFragment>()!!)
        waitUntil { activity.findViewById<TabLayout>(R.id.tabLayout).tabCount == 4 }
        activity.findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(2, false)
        val pages = { activity.supportFragmentManager.fragments.single().childFragmentManager.fragments }
        // After the switch to index 2 the pager holds two pages, and each of them must be a news
        // list.
        waitUntil { pages().size == 2 }
        assertTrue(pages().all { it is NewsListFragment })
        activity.waitForText("茶艺课第1讲")
    }

    @Test
    fun aCourseColumnShowsItsVideosWithTheirLengths() {
        val activity = host(TheRouter.build("/news/course").withString("jumpId", "5").createFragment<CourseVideoFragment>()!!)
        activity.waitForText("茶艺课第3讲")
        assertTrue("05:00" in activity.texts())
        activity.tapRow("茶艺课第2讲")
        // Tapping a course row starts the video detail screen, which is checked here by its class
        // name.
        assertEquals("com.welmenia.media.video.ui.activity.VideoDetailActivity", nextStarted()!!.component?.className)
    }

    @Test
    fun aTopLevelColumnOpensOnItsOwnScreenWithItsTitle() {
        startDetails("3", "1", jumpId = "1", jumpTitle = "青川要闻")
        val activity = open(EjectMainActivity::class.java, nextStarted()!!)
        activity.waitForText("政声传递")
        // The title passed as jumpTitle must appear on the screen.
        assertTrue("青川要闻" in activity.texts())
    }
}
