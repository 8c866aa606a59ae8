/*
 * Checks where each component's "more" link leads in a column list, and that each target screen
 * pages its items. moreOf hosts the column fragment, finds the component header by its title text,
 * taps the header's second child and returns the intent that tap started. Each test then either
 * checks that intent or opens its activity and pages it with loadMore.
 */
package com.welmenia.media.news

import android.content.Intent
import com.therouter.TheRouter
import com.welmenia.media.news.ui.activity.KingKongMoreActivity
import com.welmenia.media.news.ui.activity.MoreListActivity
import com.welmenia.media.news.ui.activity.OfficialMoreActivity
import com.welmenia.media.news.ui.fragment.NewsListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class MoreScreensTest : NewsTest() {
    /** Taps the "more" of the component titled title in node 1 and returns the intent it sends. */
    private fun moreOf(title: String, type: String = "1", node: String = "1"): Intent {
        val list = host(
            TheRouter.build("/news/mainList").withString("jumpId", node).withString("jumpContentType", type)
                .createFragment<NewsListFragment>()!!
        )
        list.waitForText(title)
        // The title's parent is the component header; its second child is the "more" control.
        val header = list.window.decorView.withText(title)!!.parent as android.view.ViewGroup
        header.getChildAt(1).tap()
        // Consumes the started intent; the !! fails if the tap started nothing.
        return nextStarted()!!
    }

    @Test
    fun kingKongMoreShowsAllEntriesPageByPage() {
        val intent = moreOf("便民服务")
        assertEquals(KingKongMoreActivity::class.java.name, intent.component?.className)
        val activity = open(KingKongMoreActivity::class.java, intent)
        activity.waitForText("公积金")
        // The second page's entry is absent until loadMore.
        assertFalse("天气" in activity.texts())
        activity.loadMore()
        activity.waitForText("天气")
    }

    @Test
    fun officialMoreShowsAllItsNews() {
        val intent = moreOf("政声传递")
        val activity = open(OfficialMoreActivity::class.java, intent)
        activity.waitForText("政府工作报告解读")
        activity.loadMore()
        activity.waitForText("重点项目推进会")
    }

    @Test
    fun moreOfMediaAccountsOpensTheMediaPage() {
        val intent = moreOf("融媒号")
        // The media accounts component leads to the media screen and passes its title on as
        // jumpTitle.
        assertEquals("com.welmenia.media.news.ui.activity.MediaActivity", intent.component?.className)
        assertEquals("融媒号", intent.getStringExtra("jumpTitle"))
    }

    @Test
    fun moreOfAnyOtherComponentPagesItFromTheServiceOrItsFiles() {
        // Type "1" loads the column from the service and "2" from its files; both must give the
        // same list and paging.
        for (type in listOf("1", "2")) {
            val intent = moreOf("直播", type, node = "2")
            assertEquals(MoreListActivity::class.java.name, intent.component?.className)
            val activity = open(MoreListActivity::class.java, intent)
            activity.waitForText("春茶开采直播")
            assertFalse("非遗展演回看" in activity.texts())
            activity.loadMore()
            activity.waitForText("非遗展演回看")
        }
    }
}
