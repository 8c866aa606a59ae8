package com.welmenia.media.video

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.welmenia.media.news.nextStarted
import com.welmenia.media.style.comment.signIn
import com.welmenia.media.style.common.startDetails
import com.welmenia.media.testing.Backend
import com.welmenia.media.testing.waitUntil
import com.welmenia.media.video.databinding.VideoItemTiktokBinding
import com.welmenia.media.video.ui.activity.TikTokActivity
import com.welmenia.media.video.ui.activity.TikTokActivity__TheRouter__Autowired
import com.welmenia.media.video.ui.activity.VideoDetailActivity
import com.welmenia.media.video.ui.activity.VideoDetailActivity__TheRouter__Autowired
import com.welmenia.media.video.ui.fragment.VideoCommentsFragment
import com.welmenia.media.video.ui.fragment.VideoCommentsFragment__TheRouter__Autowired
import com.welmenia.media.video.ui.fragment.VideoTikTokFragment
import com.welmenia.media.video.ui.fragment.VideoTikTokFragment__TheRouter__Autowired
import org.junit.Before
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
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
        com.therouter.setContext(RuntimeEnvironment.getApplication())
        a.RouterMap__TheRouter__336330809.addRoute()
        a.RouterMap__TheRouter__159265203.addRoute()
        Class.forName("com.therouter.router.RouteMapKt").getMethod("setInitedRouteMap", Boolean::class.javaPrimitiveType).invoke(null, true)
        signIn(null)
    }
}

/** Fills the routed fields of the video fragments as they are made, as TheRouter.inject will. */
private val injector = object : FragmentManager.FragmentLifecycleCallbacks() {
    override fun onFragmentPreCreated(fm: FragmentManager, f: Fragment, savedInstanceState: android.os.Bundle?) {
        when (f) {
            is VideoTikTokFragment -> VideoTikTokFragment__TheRouter__Autowired.autowiredInject(f)
            is VideoCommentsFragment -> VideoCommentsFragment__TheRouter__Autowired.autowiredInject(f)
        }
    }
}

/** The screen intent opens, its routed fields and its fragments' filled first. */
fun <A : FragmentActivity> show(type: Class<A>, intent: Intent, inject: (A) -> Unit): A {
    val controller = Robolectric.buildActivity(type, intent)
    inject(controller.get())
    controller.get().supportFragmentManager.registerFragmentLifecycleCallbacks(injector, true)
    return controller.setup().get()
}

/** The video page that opening video jumpId from a list opens (with the list's style for it). */
fun openVideo(jumpId: String, videoStyle: Int? = null): VideoDetailActivity {
    startDetails("2", "2", jumpId, videoStyle = videoStyle)
    return show(VideoDetailActivity::class.java, nextStarted()!!, VideoDetailActivity__TheRouter__Autowired::autowiredInject)
}

/** What the page started next, once it has. */
fun awaitStarted(): Intent {
    var intent: Intent? = null
    waitUntil { nextStarted()?.also { intent = it } != null }
    return intent!!
}

fun openFeed(intent: Intent) = show(TikTokActivity::class.java, intent, TikTokActivity__TheRouter__Autowired::autowiredInject)

/** The page of the feed shown, once its counts are in. */
fun TikTokActivity.current(): VideoItemTiktokBinding {
    val pager = findViewById<ViewPager2>(R.id.viewPager)
    var row: VideoItemTiktokBinding? = null
    waitUntil {
        (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem)
            ?.let { VideoItemTiktokBinding.bind(it.itemView) }?.takeIf { it.llLike.hasOnClickListeners() }
            .also { row = it } != null
    }
    return row!!
}

/** The back end's record of a content's likes and collects. */
fun interaction(id: String) = Backend.server.area("style").getAsJsonObject("interactions").getAsJsonObject(id)
