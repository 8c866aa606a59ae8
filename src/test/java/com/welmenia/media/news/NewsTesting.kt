package com.welmenia.media.news

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.welmenia.media.news.ui.fragment.CourseVideoFragment
import com.welmenia.media.news.ui.fragment.CourseVideoFragment__TheRouter__Autowired
import com.welmenia.media.news.ui.fragment.NewsListFragment
import com.welmenia.media.news.ui.fragment.NewsListFragment__TheRouter__Autowired
import com.welmenia.media.news.ui.fragment.channel.ChannelFragment
import com.welmenia.media.news.ui.fragment.channel.ChannelFragment__TheRouter__Autowired
import com.welmenia.media.news.ui.main.ColumnFragment
import com.welmenia.media.news.ui.main.ColumnFragment__TheRouter__Autowired
import com.welmenia.media.testing.Backend
import com.welmenia.media.utils.UserSaved
import com.welmenia.media.testing.visibleTexts
import com.welmenia.media.testing.waitUntil
import org.junit.Before
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The route maps the news screens reach (TheRouter's injector, which adds them, joins later), and
 * this test's application as the router's context (it keeps the first test's otherwise).
 */
fun registerRoutes() {
    com.therouter.setContext(RuntimeEnvironment.getApplication())
    a.RouterMap__TheRouter__1093782961.addRoute()
    a.RouterMap__TheRouter__1070834181.addRoute()
    a.RouterMap__TheRouter__159265203.addRoute()
    a.RouterMap__TheRouter__178771299.addRoute()
    a.RouterMap__TheRouter__1892509491.addRoute()
    a.RouterMap__TheRouter__2057360407.addRoute()
    a.RouterMap__TheRouter__559189261.addRoute()
    a.RouterMap__TheRouter__336330809.addRoute()
}

/**
 * The news tests: the back end's stand-in running, the routes registered, no one signed in, and a
 * tall screen so a column's components are all laid out.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
abstract class NewsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            Backend.start()
        }
    }

    @Before
    fun setUp() {
        registerRoutes()
        UserSaved.userInfo = null
    }
}

/** An activity started with intent, its routed fields filled by inject first. */
fun <A : android.app.Activity> open(type: Class<A>, intent: Intent, inject: (A) -> Unit): A {
    val controller = Robolectric.buildActivity(type, intent)
    inject(controller.get())
    return controller.setup().get()
}

/** Fills the routed fields of the news fragments as they are made, as TheRouter.inject will. */
private val injector = object : FragmentManager.FragmentLifecycleCallbacks() {
    override fun onFragmentPreCreated(fm: FragmentManager, f: Fragment, savedInstanceState: android.os.Bundle?) {
        when (f) {
            is NewsListFragment -> NewsListFragment__TheRouter__Autowired.autowiredInject(f)
            is CourseVideoFragment -> CourseVideoFragment__TheRouter__Autowired.autowiredInject(f)
            is ChannelFragment -> ChannelFragment__TheRouter__Autowired.autowiredInject(f)
            is ColumnFragment -> ColumnFragment__TheRouter__Autowired.autowiredInject(f)
        }
    }
}

fun FragmentActivity.injectNewsFragments() = supportFragmentManager.registerFragmentLifecycleCallbacks(injector, true)

/** An activity showing fragment, its news fragments injected. */
fun host(fragment: Fragment): AppCompatActivity {
    val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    activity.injectNewsFragments()
    activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    return activity
}

fun android.app.Activity.texts(): List<String> = visibleTexts(window.decorView)

fun android.app.Activity.waitForText(text: String) = try {
    waitUntil { texts().contains(text) }
} catch (e: AssertionError) {
    throw AssertionError("no \"$text\" in ${texts()}", e)
}

/** The view showing text, within root. */
fun View.withText(text: String): View? = when {
    this is android.widget.TextView && this.text.toString() == text -> this
    this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
    else -> null
}

/** Taps view once the title bar's double-tap guard (500 ms) has passed. */
fun View.tap() {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
    performClick()
}

/** Pulls up to load more, and lets the pull's animation run. */
fun android.app.Activity.loadMore() {
    findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoLoadMore()
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
}

/** Taps the list row holding text. */
fun android.app.Activity.tapRow(text: String) {
    var view = window.decorView.withText(text)!!
    while ((view.parent as? View) !is RecyclerView) view = view.parent as View
    view.performClick()
}

/** The next activity the app started, if any. */
fun nextStarted(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
