/*
 * Tests the video screens against the test back end: the detail page, the vertical feed and the ad
 * page. VideoTest's setup starts the back end, waits for the routes and signs everyone out, so
 * each test signs in as its own user first. A test opens a video through openVideo, then waits on
 * the main looper with waitForText or waitUntil, since the page's calls run on their own threads.
 * It checks the result both on screen and in the back end's "style" area, through interaction or
 * the follows record.
 */
package com.welmenia.media.video

import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import com.welmenia.media.news.nextStarted
import com.welmenia.media.news.tap
import com.welmenia.media.news.texts
import com.welmenia.media.news.waitForText
import com.welmenia.media.style.comment.seed
import com.welmenia.media.style.comment.send
import com.welmenia.media.style.comment.signIn
import com.welmenia.media.style.comment.stored
import com.welmenia.media.style.common.startDetails
import com.welmenia.media.style.widget.gsyvideo.SampleCoverVideo
import com.welmenia.media.testing.Backend
import com.welmenia.media.testing.waitUntil
import com.welmenia.media.video.ui.activity.VideoAdActivity
import com.welmenia.media.video.ui.activity.VideoDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class VideoJobsTest : VideoTest() {

    @Test
    fun aVideoPlaysUnderItsMediaAccountWhichCanBeFollowedAndTheVideoLiked() {
        signIn("vj-1")
        val page = openVideo("n3")
        page.waitForText("川观融媒")
        assertTrue("青川茶叶开采" in page.texts())
        // The player is already playing once the account's name has shown, so no wait is needed
        // here.
        assertTrue(page.findViewById<SampleCoverVideo>(R.id.video_player).isInPlayingState)
        page.findViewById<View>(R.id.follow_view).tap()
        page.waitForText("已关注")
        // The back end keeps follows by account id; "g1" is the id this page follows.
        assertTrue(Backend.server.area("style").getAsJsonObject("follows").get("g1").asBoolean)
        val bar = page.findViewById<ViewGroup>(R.id.bottom_tool)
        waitUntil { bar.isShown }
        // Taps the bar's fourth child. The next line checks that isLike is set, so index 3 depends
        // on the bar's child order.
        bar.getChildAt(3).tap()
        // interaction returns null until the back end has a record for the content, so the chain
        // is null-safe.
        waitUntil { interaction("n3")?.get("isLike")?.asBoolean == true }
    }

    @Test
    fun theCommentsOfAVideoShowAndOneWrittenOnItsPageJoinsThem() {
        // Another user's comment is put in the back end before the page opens, so it has to come
        // from the page's own load.
        seed("n3", "vj-2", "茶香四溢")
        signIn("vj-3")
        val page = openVideo("n3")
        page.waitForText("茶香四溢")
        val bar = page.findViewById<ViewGroup>(R.id.bottom_tool)
        waitUntil { bar.isShown }
        // The first child of the bar opens the comment input that send types into and submits.
        bar.getChildAt(0).tap()
        send("明年再来")
        page.waitForText("明年再来")
        // Exactly one record means the comment was stored once and not sent twice.
        assertEquals(1, stored("明年再来").size)
    }

    @Test
    fun aVerticalVideoGoesOnInItsComponentsFeedWhereItCanBeLikedAndCollected() {
        signIn("vj-4")
        val page = openVideo("v2")
        // A vertical video does not stay on the detail page. It starts the feed and finishes
        // itself.
        val feed = openFeed(awaitStarted())
        assertTrue(page.isFinishing)
        val row = feed.current()
        // The feed's pager holds three pages, as the back end lists them for this video.
        assertEquals(3, feed.findViewById<ViewPager2>(R.id.viewPager).adapter!!.itemCount)
        assertEquals("采茶姑娘", row.tvTitle.text.toString())
        assertTrue((row.videoController as SampleCoverVideo).isInPlayingState)
        row.llLike.tap()
        // The count changes only after the like call returns, hence the wait.
        waitUntil { row.tvLikeNum.text.toString() == "1" }
        assertTrue(interaction("v2").get("isLike").asBoolean)
        row.llCollect.tap()
        waitUntil { interaction("v2").get("isCollect").asBoolean }
    }

    @Test
    fun aVideoAdPlaysThenItsTargetOpens() {
        // With isAdvertisement and type 2, the ad page opens first, with the ad's file and the
        // target's jumpId.
        startDetails("2", "2", "n3", jumpTitle = "春茶上市", isAdvertisement = true, advertisementType = 2, videoAdvertisementUrl = "files/video/ad.mp4")
        val ad = show(VideoAdActivity::class.java, nextStarted()!!)
        val player = ad.findViewById<SampleCoverVideo>(R.id.video_player)
        assertTrue(player.isInPlayingState)
        // Ending playback by hand starts the target and closes the ad.
        player.onAutoCompletion()
        val target = nextStarted()!!
        assertEquals(VideoDetailActivity::class.java.name, target.component?.className)
        assertEquals("n3", target.getStringExtra("jumpId"))
        assertTrue(ad.isFinishing)
    }
}
