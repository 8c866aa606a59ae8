package com.welmenia.media.style.comment

import com.welmenia.media.style.R
import com.welmenia.media.style.ui.dialog.BottomInputDialog
import com.welmenia.media.testing.visibleTexts
import org.junit.Assert.assertEquals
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
        BottomInputDialog.commentStyleLight(activity, "post", "一篇文章", 1) { posted = true }
        send("第一条评论")
        until { posted }
        list.refresh()
        assertEquals(listOf("第一条评论"), list.contents)

        tap(list.row("第一条评论").findViewById(R.id.tv_comment_reply))
        send("回复一下")
        until { stored("回复一下").isNotEmpty() }
        list.refresh()
        // The reply counts under its parent, not as a comment of the content.
        assertEquals(listOf("第一条评论"), list.contents)
        assertEquals(1, list.item("第一条评论").replyInfoCommentPage!!.total)
        assertEquals("1", list.item("第一条评论").totalFeedBack)
        until { visibleTexts(list.row("第一条评论")).contains("用户p-me：回复一下") }
    }
}
