/*
 * Tests that a like reaches every list that shows the comment. A like tapped in one
 * CommentManager-bound list updates a second list of another style, and a refresh shows the back
 * end kept it. A like_done event redraws the row of the comment it names, even when the position
 * it carries points to a different row.
 */
package com.welmenia.media.style.comment

import android.widget.TextView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.welmenia.media.style.R
import com.welmenia.media.style.model.EventLikeBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LikeCommentTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun start() = startComments()
    }

    @Test
    fun aLikeInOneListShowsInEveryListShowingTheComment() {
        signIn("l-me")
        seed("like", "l-other", "点赞我")
        val activity = host()
        val news = Listed(activity, "like")
        // This is a second list on the same content in style 3, so the change checked below cannot
        // come from the tapped list's own adapter.
        val report = Listed(activity, "like", style = 3)
        tap(news.row("点赞我").findViewById(R.id.ll_like))
        until { report.item("点赞我").isLiked }
        assertEquals("1", report.item("点赞我").totalLike)
        until { report.row("点赞我").findViewById<TextView>(R.id.tv_like).text.toString() == "1" }
        // The back end keeps it.
        news.refresh()
        assertTrue(news.item("点赞我").isLiked)
        assertEquals("1", news.item("点赞我").totalLike)
    }

    @Test
    fun theRowRedrawnIsTheLikedCommentsWhateverPositionTheEventCarries() {
        signIn(null)
        seed("like-event", "l-a", "第二", createTime = "2024-06-01 09:00:00")
        // This comment is seeded an hour later, so it sorts first in the newest-first list. That
        // leaves 第二 at position 1, while the event below carries position 0.
        seed("like-event", "l-b", "第一", createTime = "2024-06-01 10:00:00")
        val list = Listed(host(), "like-event")
        list.row("第二")
        val id = list.item("第二").commentId
        LiveEventBus.get("like_done", EventLikeBean::class.java).post(EventLikeBean(id, true, "9", 0))
        until { list.row("第二").findViewById<TextView>(R.id.tv_like).text.toString() == "9" }
        // The comment that really sits at position 0 keeps its count of 0, so the redraw followed
        // the id and not the position.
        assertEquals("0", list.item("第一").totalLike)
    }
}
