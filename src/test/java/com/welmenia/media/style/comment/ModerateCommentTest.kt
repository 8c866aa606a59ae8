/*
 * Drives the long-press mask on comment rows. On another user's comment the mask offers black and
 * shield but not delete; on one's own comment it offers delete but not black. Each action takes
 * effect only after the message popup is confirmed. Comments seeded an hour apart come back newest
 * first. The list drops each removed row until deleting the last one leaves the list empty and the
 * back end without that comment.
 */
package com.welmenia.media.style.comment

import android.view.View
import com.welmenia.media.style.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ModerateCommentTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun start() = startComments()

        /**
         * isShown is true only when the view is attached and it and all its ancestors are visible,
         * so a hidden mask button reads false.
         */
        private fun shown(row: View, id: Int) = row.findViewById<View>(id).isShown
    }

    @Test
    fun longPressBlacksOrShieldsOthersAndDeletesOnesOwnAfterConfirming() {
        signIn("m-me")
        seed("moderate", "m-black", "要拉黑的", createTime = "2024-06-01 09:00:00")
        seed("moderate", "m-shield", "要屏蔽的", createTime = "2024-06-01 10:00:00")
        seed("moderate", "m-me", "我的评论", createTime = "2024-06-01 11:00:00")
        val list = Listed(host(), "moderate")
        assertEquals(listOf("我的评论", "要屏蔽的", "要拉黑的"), list.contents)

        val other = list.row("要拉黑的")
        assertTrue(other.performLongClick())
        assertTrue(shown(other, R.id.mask_black) && shown(other, R.id.mask_shield) && !shown(other, R.id.mask_delete))
        // tap first lets 600 ms of looper time pass, so the click throttle does not swallow this
        // click right after the long press.
        tap(other.findViewById(R.id.mask_black))
        // Nothing happens before the confirmation.
        assertEquals(3, list.contents.size)
        // confirm taps the positive button of the latest dialog, which is the popup that the mask
        // tap opened.
        confirm()
        until { list.contents == listOf("我的评论", "要屏蔽的") }

        list.row("要屏蔽的").performLongClick()
        tap(list.row("要屏蔽的").findViewById(R.id.mask_shield))
        confirm()
        until { list.contents == listOf("我的评论") }

        val mine = list.row("我的评论")
        mine.performLongClick()
        assertTrue(shown(mine, R.id.mask_delete) && !shown(mine, R.id.mask_black))
        tap(mine.findViewById(R.id.mask_delete))
        confirm()
        // list.empty is set by the onEmpty callback that Listed registers on its CommentManager.
        until { list.empty }
        assertTrue(stored("我的评论").isEmpty())
    }
}
