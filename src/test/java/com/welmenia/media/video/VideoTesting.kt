package com.welmenia.media.video

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.welmenia.media.news.nextStarted
import com.welmenia.media.style.comment.signIn
import com.welmenia.media.style.common.startDetails
import com.welmenia.media.testing.Backend
import com.welmenia.media.testing.awaitRoutes
import com.welmenia.media.testing.waitUntil
import com.welmenia.media.video.databinding.VideoItemTiktokBinding
import com.welmenia.media.video.ui.activity.TikTokActivity
import com.welmenia.media.video.ui.activity.VideoDetailActivity
import org.junit.Before
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The video tests: the back end's stand-in, the video and sign-in routes, no one signed in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
abstract class VideoTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            Backend.start()
        }
    }

    @Before
    fun setUp() {
        awaitRoutes()
        // Signing out before each test keeps a sign-in from an earlier test from leaking in.
        signIn(null)
    }
}

/** The screen intent opens. */
fun <A : FragmentActivity> show(type: Class<A>, intent: Intent): A = Robolectric.buildActivity(type, intent).setup().get()

/** The video page that opening video jumpId from a list opens (with the list's style for it). */
fun openVideo(jumpId: String, videoStyle: Int? = null): VideoDetailActivity {
    // The page is opened the way a list item would open it, then built from the intent that
    // started.
    startDetails("2", "2", jumpId, videoStyle = videoStyle)
    return show(VideoDetailActivity::class.java, nextStarted()!!)
}

/** What the page started next, once it has. */
fun awaitStarted(): Intent {
    var intent: Intent? = null
    // Each nextStarted call takes the intent off the queue, so the one found is kept for return.
    waitUntil { nextStarted()?.also { intent = it } != null }
    return intent!!
}

fun openFeed(intent: Intent) = show(TikTokActivity::class.java, intent)

/** The page of the feed shown, once its counts are in. */
fun TikTokActivity.current(): VideoItemTiktokBinding {
    val pager = findViewById<ViewPager2>(R.id.viewPager)
    var row: VideoItemTiktokBinding? = null
    // The row counts as ready only once it is bound and its like button has a listener, which it
    // gets once the counts are in.
    waitUntil {
        (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem)
            ?.let { VideoItemTiktokBinding.bind(it.itemView) }?.takeIf { it.llLike.hasOnClickListeners() }
            .also { row = it } != null
    }
    // The wait only ends when row is set, so this is never null here.
    return row!!
}

/** The back end's record of a content's likes and collects. */
fun interaction(id: String) = Backend.server.area("style").getAsJsonObject("interactions").getAsJsonObject(id)
