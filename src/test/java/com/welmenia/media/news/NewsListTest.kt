package com.welmenia.media.news

import androidx.appcompat.app.AppCompatActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.therouter.TheRouter
import com.welmenia.media.news.ui.fragment.NewsListFragment
import com.welmenia.media.testing.settle
import com.welmenia.media.testing.waitUntil
import com.welmenia.media.widget.statelayout.StateLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class NewsListTest : NewsTest() {
    private fun column(nodeId: String, type: String = "1"): AppCompatActivity = host(
        TheRouter.build("/news/mainList").withString("jumpId", nodeId).withString("jumpContentType", type)
            .withString("jumpTitle", "要闻").createFragment<NewsListFragment>()!!
    )

    @Test
    fun aColumnListsItsComponentsThenTheFirstPageOfItsPagedItems() {
        val activity = column("1")
        activity.waitForText("青川县召开春耕生产工作会")
        val texts = activity.texts()
        listOf("青川春色", "便民服务", "要闻", "社保", "政声传递", "县委常委会召开会议", "融媒号", "青川发布", "青川茶叶开采", "01:35")
            .forEach { assertTrue(it, it in texts) }
        assertFalse("乡村振兴示范村建设" in texts)
    }

    @Test
    fun tappingAnItemOpensItsDetailThroughStartDetails() {
        val activity = column("1")
        activity.waitForText("唐家河景区迎来客流高峰")
        activity.tapRow("唐家河景区迎来客流高峰")
        val intent = nextStarted()!!
        assertEquals("com.welmenia.media.news.ui.activity.NewsDetailActivity", intent.component?.className)
        assertEquals("n2", intent.getStringExtra("jumpId"))
        assertEquals("1", intent.getStringExtra("columnId"))
        assertEquals("要闻", intent.getStringExtra("columnName"))
    }

    @Test
    fun loadingMoreAddsTheNextPageUntilThereIsNone() {
        val activity = column("1")
        activity.waitForText("青川茶叶开采")
        activity.loadMore()
        activity.waitForText("县医院新院区投用")
        assertTrue("乡村振兴示范村建设" in activity.texts())
        settle(1000)
        assertFalse("no page after the last", activity.findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoLoadMore())
    }

    @Test
    fun aStaticColumnReadsTheSameComponentsFromItsFiles() {
        val activity = column("1", type = "2")
        activity.waitForText("青川县召开春耕生产工作会")
        activity.loadMore()
        activity.waitForText("县医院新院区投用")
    }

    @Test
    fun aSocialComponentPagesThePlatformsPosts() {
        val activity = column("2")
        activity.waitForText("小区门口积水")
        activity.loadMore()
        activity.waitForText("噪音扰民")
    }

    @Test
    fun aNodeWithoutComponentsIsEmptyAndAMissingNodeAnError() {
        val empty = column("3").findViewById<StateLayout>(R.id.stateLayout)
        waitUntil { empty.state == StateLayout.State.EMPTY }
        val missing = column("404").findViewById<StateLayout>(R.id.stateLayout)
        waitUntil { missing.state == StateLayout.State.ERROR }
        val missingFile = column("404", type = "2").findViewById<StateLayout>(R.id.stateLayout)
        waitUntil { missingFile.state == StateLayout.State.ERROR }
    }
}
