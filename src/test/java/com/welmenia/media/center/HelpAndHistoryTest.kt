/*
 * Tests the help centre and the viewing history against the center area of the test back end. The
 * activities page through its lists 10 entries at a time. History rows are written straight into
 * the back end's history array while holding a lock on the server. titlesOf reads them back the
 * same way, so the assertions see exactly what the app removed or added. A next page is requested
 * by scrolling to the last adapter position, which makes the adapter's load-more module fetch it.
 */
package com.welmenia.media.center

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.therouter.TheRouter
import com.welmenia.media.center.ui.activity.HelpCenterActivity
import com.welmenia.media.center.ui.activity.HelpDetailActivity
import com.welmenia.media.center.ui.activity.HistoryActivity
import com.welmenia.media.center.ui.adapter.HelpAdapter
import com.welmenia.media.center.ui.adapter.HistoryAdapter
import com.welmenia.media.news.ui.activity.NewsDetailActivity
import com.welmenia.media.style.common.startDetails
import com.welmenia.media.testing.Backend
import com.welmenia.media.testing.awaitRoutes
import com.welmenia.media.testing.visibleTexts
import com.welmenia.media.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HelpAndHistoryTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            Backend.start()
        }
    }

    @Before
    fun start() {
        awaitRoutes()
    }

    @Test
    fun helpListLoadsPagesAndAnEntryOpensItsContent() {
        val activity = Robolectric.buildActivity(HelpCenterActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        val adapter = list.adapter as HelpAdapter
        // The first page holds 10 help entries; the 11th appears only after paging, as the end of
        // this test shows.
        waitUntil { adapter.data.size == 10 }
        // Position 1 is the entry whose question and answer are checked on the detail page below.
        tap(list.findViewHolderForAdapterPosition(1)!!.itemView)
        val intent = nextStartedActivity()!!
        assertEquals(HelpDetailActivity::class.java.name, intent.component?.className)
        val detail = Robolectric.buildActivity(HelpDetailActivity::class.java, intent).setup().get()
        // Texts are trimmed before the comparison, so whitespace around the shown content does not
        // break the match.
        val texts = visibleTexts(detail.window.decorView).map { it.trim() }
        assertTrue(texts.toString(), texts.containsAll(listOf("如何修改昵称和头像？", "进入“我的”，点击头像进入编辑资料。")))
        // The 11th entry is on the second page, loaded at the end of the list.
        list.scrollToPosition(adapter.itemCount - 1)
        waitUntil { adapter.data.size == 11 }
        assertEquals("积分有什么用？", adapter.data.last().title)
    }

    /** Three news entries (type 1) and a video entry (type 2) viewed by a new user. */
    private fun historyOf(userId: String?) = synchronized(Backend.server) {
        val history = Backend.server.area("center").getAsJsonArray("history")
        // Each call appends all four rows again, so calling it n times gives the user 3n news rows
        // and n video rows. jumpId reuses the title.
        listOf(1 to "新闻一", 1 to "新闻二", 1 to "新闻三", 2 to "视频一").forEach { (type, title) ->
            history.add(JsonObject().apply {
                addProperty("userId", userId); addProperty("type", type); addProperty("title", title)
                addProperty("jumpType", "1"); addProperty("jumpContentType", "1"); addProperty("jumpId", title)
            })
        }
    }

    /**
     * This returns the user's rows of every type, so the type 2 row that clearing leaves in place
     * is included.
     */
    private fun titlesOf(userId: String?) = synchronized(Backend.server) {
        Backend.server.area("center").getAsJsonArray("history").map { it.asJsonObject }
            .filter { it.get("userId").asString == userId }.map { it.get("title").asString }
    }

    @Test
    fun historyListsTheViewedNewsAndClearsThem() {
        val user = signIn()
        historyOf(user.userId)
        val activity = Robolectric.buildActivity(HistoryActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil { visibleTexts(list).containsAll(listOf("新闻一", "新闻二", "新闻三")) }
        // The history page shows type 1 only, so 视频一 must be absent even though it belongs to the
        // same user.
        assertTrue("视频一" !in visibleTexts(list))
        // 清空 only opens a confirmation dialog; the delete runs after its 确定 button is clicked.
        tap(findText(activity.window.decorView, "清空")!!)
        clickInLatestDialog("确定")
        waitUntil { (list.adapter as HistoryAdapter).data.isEmpty() }
        // Clearing deletes the entries of the shown type only.
        assertEquals(listOf("视频一"), titlesOf(user.userId))
    }

    @Test
    fun aFailedNextPageOfHistoryEndsTheFootersLoading() {
        val user = signIn()
        // Four calls give 12 news rows, more than one page of 10, so scrolling to the end requests
        // a second page.
        repeat(4) { historyOf(user.userId) }
        val activity = Robolectric.buildActivity(HistoryActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        val adapter = list.adapter as HistoryAdapter
        waitUntil { adapter.data.size == 10 }
        val history = Backend.server.area("center").getAsJsonArray("history")
        // A bare string in the array is not a row object; it makes the request for the next page
        // fail.
        val broken = JsonPrimitive("broken")
        synchronized(Backend.server) { history.add(broken) }
        // The broken element is removed in finally, even if the wait times out, because later
        // tests share Backend.server.
        try {
            list.scrollToPosition(adapter.itemCount - 1)
            // Fail is the load-more status after a failed page load; the test ends once the footer
            // reaches it.
            waitUntil { adapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.Fail }
        } finally {
            synchronized(Backend.server) { history.remove(broken) }
        }
    }

    @Test
    fun historyListsTheArticlesJustOpenedNewestFirst() {
        val user = signIn()
        // Each article is opened through startDetails, and its detail activity is built from the
        // recorded intent. Waiting for one more history row after each open keeps the two records
        // in the order they were made.
        listOf("n1", "n2").forEachIndexed { i, id ->
            startDetails("2", "1", id, null, "标题")
            Robolectric.buildActivity(NewsDetailActivity::class.java, nextStartedActivity()).setup()
            waitUntil { titlesOf(user.userId).size == i + 1 }
        }
        // The page is reached by its route, and HistoryActivity is built from the intent the
        // router started.
        TheRouter.build("/center/history").navigation()
        val activity = Robolectric.buildActivity(HistoryActivity::class.java, nextStartedActivity()).setup().get()
        val adapter = activity.findViewById<RecyclerView>(R.id.recyclerView).adapter as HistoryAdapter
        waitUntil { adapter.data.isNotEmpty() }
        // The titles come from the back end's articles for n1 and n2, not from the 标题 passed when
        // opening them. n2, opened last, comes first.
        assertEquals(listOf("唐家河景区迎来客流高峰", "青川县召开春耕生产工作会"), adapter.data.map { it.title })
    }
}
