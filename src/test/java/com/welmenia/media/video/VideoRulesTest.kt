/*
 * Tests how the video screens pick their route and handle failures. A video opens either on the
 * player page or in the vertical feed. The list's style decides when it is given; otherwise the
 * video's own kind decides. An ad opens its target from its button. An unknown id shows the error
 * state. A signed-out like opens sign-in instead of reaching the back end.
 */
package com.welmenia.media.video

import android.view.View
import com.welmenia.media.news.nextStarted
import com.welmenia.media.news.tap
import com.welmenia.media.style.common.startDetails
import com.welmenia.media.style.widget.gsyvideo.SampleCoverVideo
import com.welmenia.media.testing.waitUntil
import com.welmenia.media.video.ui.activity.TikTokActivity
import com.welmenia.media.video.ui.activity.VideoAdActivity
import com.welmenia.media.widget.statelayout.StateLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class VideoRulesTest : VideoTest() {

    @Test
    fun theListsStyleElseTheVideosOwnPicksTheFeedOrThePlayerPage() {
        // n3 is horizontal, v1 vertical in component t1; the list's style wins over the video's.
        for ((id, style, feedOf) in listOf(Triple("n3", null, null), Triple("n3", 2, ""), Triple("v1", null, "t1"), Triple("v1", 1, null))) {
            // Each case opens the same way. feedOf null means the player page stays. Otherwise the
            // feed starts with that component id. Example: n3 with style 2 gives the feed with no
            // component, and v1 with style 1 stays on the player page.
            val page = openVideo(id, style)
            if (feedOf == null) {
                waitUntil { page.findViewById<SampleCoverVideo>(R.id.video_player).isInPlayingState }
                assertFalse(page.isFinishing)
            } else {
                val next = awaitStarted()
                assertEquals(TikTokActivity::class.java.name, next.component?.className)
                assertEquals(id, next.getStringExtra("jumpId"))
                // orEmpty lets an absent extra compare equal to the expected "".
                assertEquals(feedOf, next.getStringExtra("nodeComponentContentId").orEmpty())
                assertTrue(page.isFinishing)
            }
        }
    }

    @Test
    fun theAdsButtonOpensItsTargetToo() {
        startDetails("2", "2", "v3", isAdvertisement = true, advertisementType = 2, videoAdvertisementUrl = "files/video/ad.mp4")
        val ad = show(VideoAdActivity::class.java, nextStarted()!!)
        // The detail button opens the target without waiting for the ad to end.
        ad.findViewById<View>(R.id.tv_detail).tap()
        assertEquals("v3", nextStarted()!!.getStringExtra("jumpId"))
        assertTrue(ad.isFinishing)
    }

    @Test
    fun anUnknownVideoShowsTheErrorStateAndLikingSignedOutAsksToSignIn() {
        // The back end knows no "none", so the page's load fails into the error state.
        val missing = openVideo("none")
        waitUntil { missing.findViewById<StateLayout>(R.id.stateLayout).state == StateLayout.State.ERROR }

        // No one is signed in here, because setUp signed out.
        openVideo("v3")
        val row = openFeed(awaitStarted()).current()
        row.llLike.tap()
        assertEquals("com.welmenia.media.center.ui.activity.LoginActivity", nextStarted()!!.component?.className)
        // Nothing reached the back end, so isLike is still false.
        assertFalse(interaction("v3").get("isLike").asBoolean)
    }
}
