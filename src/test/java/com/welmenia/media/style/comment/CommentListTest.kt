/*
 * Tests of a content's comment list hosted by Listed. A pinned comment comes before the others,
 * and its row shows the author, the pin label and its replies. Style 3 shows the same rows and
 * pages further on load more.
 */
package com.welmenia.media.style.comment

import android.widget.TextView
import com.welmenia.media.style.R
import com.welmenia.media.testing.visibleTexts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CommentListTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun start() = startComments()
    }

    @Test
    fun aContentsCommentsShowPinnedThenNewestWithTheirReplies() {
        // Signed out, so the list is read as a visitor would see it.
        signIn(null)
        val list = Listed(host(), "1")
        assertEquals(listOf("写得很好，支持！", "希望多报道这样的事。"), list.contents)
        val row = list.row("写得很好，支持！")
        val texts = visibleTexts(row)
        // Passing the texts as the message shows every text found if the check fails.
        assertTrue(texts.toString(), texts.containsAll(listOf("江边的风", "置顶", "3", "小雨：同意楼上。")))
        assertFalse(visibleTexts(list.row("希望多报道这样的事。")).contains("置顶"))
    }

    @Test
    fun theReportStyleShowsTheSameRowsAndTheListPagesOnLoadMore() {
        signIn(null)
        (1..12).forEach { seed("list-paged", "u$it", "第${it}条", createTime = "2024-06-01 10:%02d:00".format(it)) }
        val list = Listed(host(), "list-paged", style = 3)
        // The first page holds ten, newest first, from 第12条 down to 第3条, and more remain.
        assertEquals((12 downTo 3).map { "第${it}条" }, list.contents)
        assertEquals(true, list.loadMore)
        list.manager.loadMore()
        // Load more brings the last two, after which nothing is left to load.
        until { list.contents.size == 12 }
        assertEquals(false, list.loadMore)
        assertEquals("第1条", list.row("第1条").findViewById<TextView>(R.id.atlas_message).text.toString())
    }
}
