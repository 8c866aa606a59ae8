/*
 * Posts through the input popup against the test back end, then refreshes the CommentManager-bound
 * list to see the result. A top comment shows in the list. A reply to it is counted under that
 * comment instead of becoming a new list entry, and it shows in the row's reply preview. In the
 * appeal style, the publisher's answer to a question is listed above it and offers no further
 * answer.
 */
package com.welmenia.media.style.comment

import com.jeremyliao.liveeventbus.LiveEventBus
import com.welmenia.media.style.R
import com.welmenia.media.style.ui.dialog.BottomInputDialog
import com.welmenia.media.testing.visibleTexts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PostCommentTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun start() = startComments()
    }

    @Test
    fun aPostedCommentAndAReplyToItShowInTheList() {
        signIn("p-me")
        val activity = host()
        val list = Listed(activity, "post")
        var posted = false
        var announced = false
        // The activity is the lifecycle owner, so this observer runs while the activity is
        // started. Both this flag and the dialog's callback must be set before the popup is
        // checked.
        LiveEventBus.get("comment_success", Boolean::class.java).observe(activity) { announced = it }
        BottomInputDialog.commentStyleLight(activity, "post", "一篇文章", 1) { posted = true }
        send("第一条评论")
        until { posted && announced }
        assertFalse(popup().isShowing)
        // refresh reloads page 1 and waits until onFinishRefresh has counted one more load.
        list.refresh()
        assertEquals(listOf("第一条评论"), list.contents)

        // The row's reply button opens the input popup, which send then fills and submits as a
        // reply to this comment.
        tap(list.row("第一条评论").findViewById(R.id.tv_comment_reply))
        send("回复一下")
        until { stored("回复一下").isNotEmpty() && !popup().isShowing }
        list.refresh()
        // The reply counts under its parent, not as a comment of the content.
        assertEquals(listOf("第一条评论"), list.contents)
        assertEquals(1, list.item("第一条评论").replyInfoCommentPage!!.total)
        assertEquals("1", list.item("第一条评论").totalFeedBack)
        // The preview line is 用户 followed by the replier's id from signIn, a full-width colon and
        // the reply text.
        until { visibleTexts(list.row("第一条评论")).contains("用户p-me：回复一下") }
    }

    @Test
    fun thePublisherAnswersTheLastQuestionOfAnAppeal() {
        signIn("a-publisher")
        seed("appeal", "a-asker", "什么时候修路？")
        val activity = host()
        val list = Listed(activity, "appeal", style = 2)
        // Binds the same view again, this time with the signed-in user as publisherId, so rows of
        // other users' questions offer the answer button.
        list.manager.bindView(list.view, "appeal", null, true, 4, 2, publisherId = "a-publisher")
        list.refresh()
        val ask = list.row("什么时候修路？").findViewById<android.view.View>(R.id.tv_apply_questioning)
        until { ask.isShown }
        tap(ask)
        send("下个月开工")
        until { stored("下个月开工").isNotEmpty() }
        list.refresh()
        // The answer is newer, so it is listed above the question it answers.
        assertEquals(listOf("下个月开工", "什么时候修路？"), list.contents)
        // The answer is the publisher's own, so it offers no further answer.
        assertTrue(!list.row("下个月开工").findViewById<android.view.View>(R.id.tv_apply_questioning).isShown)
    }
}
