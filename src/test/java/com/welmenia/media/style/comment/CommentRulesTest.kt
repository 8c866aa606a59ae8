/*
 * Checks three rules of the comment feature against the test back end. Sending while signed out
 * goes to the login path and stores nothing. A blank comment keeps the input popup open and stores
 * nothing. Tapping a comment row starts the detail screen with that comment's ids. Each test sets
 * the signed-in user first, because UserSaved.userInfo is a global value that every test in the
 * class shares.
 */
package com.welmenia.media.style.comment

import com.welmenia.media.style.ui.activity.CommentDetailActivity
import com.welmenia.media.style.ui.dialog.BottomInputDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import com.welmenia.media.testing.settle
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CommentRulesTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun start() = startComments()
    }

    @Test
    fun signedOutSendingGoesToSignInAndPostsNothing() {
        signIn(null)
        var posted = false
        BottomInputDialog.reply(host(), "rules", "标题", 1, "c1", "c1", "u1") { posted = true }
        send("没登录的回复")
        // The login redirect shows up only in the navigated list, which the path-replace
        // interceptor in startComments fills; until keeps running the main looper while it polls
        // that list.
        until { navigated.lastOrNull() == "/login/LoginActivity" }
        assertFalse(posted)
        assertTrue(stored("没登录的回复").isEmpty())
    }

    @Test
    fun aBlankCommentIsNotSent() {
        signIn("r-me")
        var posted = false
        BottomInputDialog.comment(host(), "rules", "标题", 1) { posted = true }
        send("   ")
        // This is a fixed wait rather than until, because the expected outcome is that nothing
        // changes, so there is no condition to wait for.
        settle(1500)
        assertTrue(popup().isShowing)
        assertFalse(posted)
        assertTrue(stored("   ").isEmpty())
    }

    @Test
    fun tappingACommentOpensItsDetailWithItsIds() {
        signIn(null)
        val id = seed("rules-open", "r-other", "点开我")
        val list = Listed(host(), "rules-open")
        tap(list.row("点开我"))
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // peekNextStartedActivity leaves the intent in the queue, so nextStartedActivity below can
        // still take it.
        until { app.peekNextStartedActivity() != null }
        val intent = app.nextStartedActivity
        assertEquals(CommentDetailActivity::class.java.name, intent.component!!.className)
        assertEquals(id, intent.getStringExtra("commentId"))
        assertEquals("rules-open", intent.getStringExtra("jumpId"))
        // The read defaults to false, so a true result can only come from an extra that was set to
        // true.
        assertTrue(intent.getBooleanExtra("canComment", false))
    }
}
