/*
 * Robolectric tests of the comment detail screen, opened as its route would open it: with a
 * comment id, a content id and commenting allowed. The screen shows the top comment with its
 * replies. A reply sent from it is stored against that comment and is listed first after a
 * refresh. A missing comment id puts the screen into its error state.
 */
package com.welmenia.media.style.comment

import android.content.Intent
import android.view.ViewGroup
import com.welmenia.media.style.databinding.ActivityCommentDetailBinding
import com.welmenia.media.style.ui.activity.CommentDetailActivity
import com.welmenia.media.style.ui.adapter.CommentAdapter
import com.welmenia.media.testing.visibleTexts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CommentDetailTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun start() = startComments()

        /** The detail screen as the route opens it, with the route's extras. */
        fun openDetail(commentId: String?, contentId: String?): ActivityCommentDetailBinding {
            // commentId selects the top comment and jumpId the content it belongs to; either may
            // be null, as the error test relies on.
            val intent = Intent().putExtra("commentId", commentId).putExtra("jumpId", contentId)
                .putExtra("canComment", true).putExtra("comment_content_type", 1)
            val activity = Robolectric.buildActivity(CommentDetailActivity::class.java, intent).setup().get()
            return ActivityCommentDetailBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        }
    }

    @Test
    fun aCommentShowsWithItsRepliesAndAReplyJoinsThem() {
        // The reply below is sent as d-me, while the seeded comments belong to other users.
        signIn("d-me")
        val top = seed("detail", "d-other", "主评论")
        // Seeded with topId, so it is a reply to the top comment rather than a new top-level
        // comment.
        seed("detail", "d-x", "第一条回复", topId = top)
        val binding = openDetail(top, "detail")
        until { binding.tvContent.text.toString() == "主评论" }
        assertEquals("评论详情", binding.titleBar.titleView.text.toString())
        val replies = binding.recycleView.adapter as CommentAdapter
        // until polls, so the replies may arrive after the top comment without failing the test.
        until { replies.data.map { it.content } == listOf("第一条回复") }

        tap(binding.tvCommentReply)
        send("我也说一句")
        until { stored("我也说一句").isNotEmpty() }
        // Exactly one stored reply carries the top comment's id, which ties it to this thread.
        assertEquals(top, stored("我也说一句").single().get("topId").asString)
        binding.refreshLayout.autoRefresh()
        // After the refresh the new reply comes before the seeded one, newest first.
        until { replies.data.map { it.content } == listOf("我也说一句", "第一条回复") }
        // The adapter's data changes before its rows are drawn, so the visible text is waited for
        // separately.
        until { visibleTexts(binding.recycleView).contains("我也说一句") }
    }

    @Test
    fun withoutTheCommentsIdsTheScreenShowsItsErrorState() {
        val binding = openDetail(null, "detail")
        // With no comment id the screen ends in ERROR rather than in an empty detail.
        until { binding.stateLayout.state.name == "ERROR" }
        assertTrue(visibleTexts(binding.stateLayout).isNotEmpty())
    }
}
