/*
 * Drives the live-broadcast, media-account and shop screens end to end under Robolectric against
 * the Backend server started by NewsTest. Each test reaches a screen the way the app does: it
 * calls startDetails with a jump type and content type, consumes the intent that call started via
 * nextStarted, and builds that activity with open. NewsTest clears the signed-in user before each
 * test, so every test starts signed out. Reopening a screen later in the same test checks that the
 * server kept what was sent, booked or followed.
 */
package com.welmenia.media.news

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import androidx.viewpager2.widget.ViewPager2
import com.welmenia.media.center.signIn
import com.welmenia.media.news.ui.activity.LivingDetailActivity
import com.welmenia.media.news.ui.activity.MediaActivity
import com.welmenia.media.news.ui.activity.MediaPersonalHomepageActivity
import com.welmenia.media.news.ui.activity.YouZanActivity
import com.welmenia.media.style.common.startDetails
import com.welmenia.media.style.widget.FollowView
import com.welmenia.media.style.widget.gsyvideo.SampleCoverVideo
import com.welmenia.media.tbs.DWebView
import com.welmenia.media.testing.Backend
import com.welmenia.media.testing.settle
import com.welmenia.media.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class LiveAndMediaTest : NewsTest() {
    private fun live(id: String): LivingDetailActivity {
        // jumpType "2" with content type "3" leads to the live detail screen; the !! fails the
        // test at once if startDetails started nothing.
        startDetails(jumpType = "2", jumpContentType = "3", jumpId = id, jumpTitle = "直播")
        return open(LivingDetailActivity::class.java, nextStarted()!!)
    }

    private fun media(): MediaActivity {
        // jumpType "5" with content type "4" opens the media screen, with no id.
        startDetails(jumpType = "5", jumpContentType = "4")
        return open(MediaActivity::class.java, nextStarted()!!)
    }

    private fun personal(intent: Intent) =
        open(MediaPersonalHomepageActivity::class.java, intent)

    private fun Activity.tab(index: Int) {
        // Switching without smooth scroll moves to the page at once, so no page animation has to
        // finish before the next check.
        findViewById<ViewPager2>(R.id.viewPager2).setCurrentItem(index, false)
        settle(100)
    }

    private fun Activity.tapText(text: String) {
        // Waiting first keeps withText from returning null, which would make the !! fail while the
        // text is still loading.
        waitForText(text)
        window.decorView.withText(text)!!.tap()
    }

    @Test
    fun aLiveBroadcastShowsItsHostDescriptionAndPlays() {
        val activity = live("l1")
        activity.waitForText("带你走进青川茶园，看春茶开采。")
        // The description tab lays its content out, not as a hidden refresh header.
        waitUntil { activity.window.decorView.withText("带你走进青川茶园，看春茶开采。")!!.height > 0 }
        // Title, host account and all three tab labels must be on screen together with the
        // description.
        assertTrue(activity.texts().containsAll(listOf("春茶开采直播", "川观融媒", "简介", "图文", "聊天")))
        assertTrue(activity.findViewById<SampleCoverVideo>(R.id.video_player).isInPlayingState)
        activity.waitForText("县长访谈预告")
        // Index 1 is the second tab; its text only appears after the switch.
        activity.tab(1)
        activity.waitForText("采茶工人已经上山了")
    }

    @Test
    fun theMediaScreenShowsTheAccountsOfEachGroup() {
        val activity = media()
        activity.waitForText("川观融媒")
        // The first group is shown by default, so an account of another group is absent until its
        // group row is tapped.
        assertFalse("青川交警" in activity.texts())
        activity.tapRow("政务号")
        activity.waitForText("青川交警")
        assertFalse("川观融媒" in activity.texts())
        activity.tapRow("青川交警")
        // Tapping an account row starts its personal homepage rather than opening anything in
        // place.
        assertEquals(MediaPersonalHomepageActivity::class.java.name, nextStarted()?.component?.className)
    }

    @Test
    fun anAccountsPageShowsItsProfileAndOpensItsContents() {
        // Content type "24" routes to an account's personal homepage, here for the id m1.
        startDetails(jumpType = "2", jumpContentType = "24", jumpId = "m1", jumpTitle = "川观融媒")
        val activity = personal(nextStarted()!!)
        activity.waitForText("川观融媒，记录青川的每一天。")
        assertTrue(activity.texts().containsAll(listOf("川观融媒", "IP属地：四川", "3400 获赞", "4 作品", "青川春茶开采")))
        activity.tapRow("春茶开采直播")
        assertEquals(LivingDetailActivity::class.java.name, nextStarted()?.component?.className)
    }

    @Test
    fun theShopOpensItsPageForASignedInUserOnly() {
        val url = Backend.server.url + "files/web_page.html"
        startDetails(jumpType = "6", jumpContentType = "1", jumpUrl = url)
        // Signed out, startDetails must not start the shop; if nothing was started, nextStarted
        // gives null, which also satisfies this check.
        assertNotEquals(YouZanActivity::class.java.name, nextStarted()?.component?.className)
        signIn()
        startDetails(jumpType = "6", jumpContentType = "1", jumpUrl = url)
        val activity = open(YouZanActivity::class.java, nextStarted()!!)
        val web = activity.findViewById<DWebView>(com.welmenia.media.webview.R.id.webView)
        // The DWebView wraps a platform WebView whose shadow records the last URL loaded, here the
        // file page on the Backend server.
        assertEquals(url, shadowOf(web.view as android.webkit.WebView).lastLoadedUrl)
    }

    @Test
    fun aSentChatMessageShowsUnderTheSendersNameOnlyWhenSignedIn() {
        var activity = live("l1")
        activity.waitForText("川观融媒")
        // Index 2 is the chat tab.
        activity.tab(2)
        activity.waitForText("今年的新茶真香")
        val input = activity.findViewById<EditText>(R.id.et_comment)
        input.setText("茶园真美")
        // Sending while signed out must not post the message.
        activity.findViewById<android.view.View>(R.id.tv_send).tap()
        settle(300)
        // Only the input holds it.
        assertEquals(1, activity.texts().count { it == "茶园真美" })
        signIn(nickName = "直播观众")
        // The input still holds the text from the signed-out attempt, so this tap sends it under
        // the new nickname.
        activity.findViewById<android.view.View>(R.id.tv_send).tap()
        activity.waitForText("直播观众")
        assertTrue("茶园真美" in activity.texts())
        // A sent message clears the input.
        assertEquals("", input.text.toString())
        // A fresh screen reloads the chat, so the message must have reached the server.
        activity = live("l1")
        activity.waitForText("川观融媒")
        activity.tab(2)
        activity.waitForText("茶园真美")
    }

    @Test
    fun aComingBroadcastIsBookedOnceSignedInAndStaysBooked() {
        // Broadcast l1 offers no booking button; only the upcoming broadcast l2 does.
        assertFalse(live("l1").also { it.waitForText("川观融媒") }.texts().contains("预约"))
        var activity = live("l2")
        activity.tapText("预约")
        settle(300)
        // Signed out, the tap leaves the button unbooked.
        assertTrue("预约" in activity.texts())
        signIn()
        activity.tapText("预约")
        activity.waitForText("已预约")
        // Once booked, the button is disabled, so it cannot be booked twice.
        assertFalse(activity.window.decorView.withText("已预约")!!.isEnabled)
        activity = live("l2")
        activity.waitForText("已预约")
    }

    @Test
    fun aFollowShowsOnTheAccountsPageAndBackOnTheMediaScreen() {
        val list = media()
        list.waitForText("政务号")
        list.tapRow("政务号")
        list.waitForText("青川交警")
        // The row and button are looked up again on each call, so each read finds whatever view
        // currently shows the account rather than one held from earlier.
        val row = { list.window.decorView.withText("青川交警")!!.parent as android.view.ViewGroup }
        // The third child of the row holds the follow button.
        val button = { row().getChildAt(2) as FollowView }
        assertEquals("关注", button().text)
        button().tap()
        waitUntil { button().text == "已关注" }
        // Clicking the row itself, not its button, opens the account's page.
        row().performClick()
        val page = personal(nextStarted()!!)
        // The page's follower count after following must agree with the list.
        page.waitForText("11 粉丝")
        val follow = page.findViewById<FollowView>(R.id.tv_follow)
        assertEquals("已关注", follow.text)
        follow.tap()
        waitUntil { follow.text == "关注" }
        // Unfollowing on the page must also show on the media screen still in the background.
        waitUntil { button().text == "关注" }
    }

    @Test
    fun anAccountsContentsComePageByPage() {
        startDetails(jumpType = "2", jumpContentType = "24", jumpId = "g1")
        val activity = personal(nextStarted()!!)
        activity.waitForText("唐家河的春天")
        // The second page's item is absent until loadMore asks for it.
        assertFalse("川观融媒年度回顾" in activity.texts())
        activity.loadMore()
        activity.waitForText("川观融媒年度回顾")
    }

    @Test
    fun aReplayedProgrammePlaysInThePlayer() {
        val activity = live("l3")
        activity.waitForText("歌会下半场")
        activity.tapRow("歌会下半场")
        val player = activity.findViewById<SampleCoverVideo>(R.id.video_player)
        waitUntil { player.titleTextView.text == "歌会下半场" && player.isInPlayingState }
        // While a replay plays, the bottom bar is not shown.
        assertFalse(activity.findViewById<android.view.View>(R.id.bottom_root).isShown)
    }
}
