package com.welmenia.media.news

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.welmenia.media.testing.Backend
import com.welmenia.media.testing.awaitRoutes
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
 * The news tests: the back end's stand-in running, the app's routes in, no one signed in, and a
 * tall screen so a column's components are all laid out.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
abstract class NewsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // Runs once per test class, before any test.
            Backend.start()
        }
    }

    @Before
    fun setUp() {
        // Routes must be loaded before TheRouter can build fragments. Clearing userInfo keeps one
        // test's sign-in from reaching the next.
        awaitRoutes()
        UserSaved.userInfo = null
    }
}

/** An activity started with intent. */
fun <A : android.app.Activity> open(type: Class<A>, intent: Intent): A = Robolectric.buildActivity(type, intent).setup().get()

/** An activity showing fragment. */
fun host(fragment: Fragment): AppCompatActivity {
    val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    // commitNow adds the fragment before host returns, so its views exist for the caller.
    activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    return activity
}

fun android.app.Activity.texts(): List<String> = visibleTexts(window.decorView)

fun android.app.Activity.waitForText(text: String) = try {
    waitUntil { texts().contains(text) }
} catch (e: AssertionError) {
    // Rethrows with the texts on screen, so a failure shows what was there instead.
    throw AssertionError("no \"$text\" in ${texts()}", e)
}

/** The view showing text. */
fun View.withText(text: String): View? = when {
    this is android.widget.TextView && this.text.toString() == text -> this
    // Searches depth-first in child order and returns the first match.
    this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
    else -> null
}

/** Taps view once the title bar's double-tap guard (500 ms) has passed. */
fun View.tap() {
    // 600 ms is past the 500 ms guard. Idling also runs any work pending on the main looper.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
    performClick()
}

/** Pulls up to load more, and lets the pull's animation run. */
fun android.app.Activity.loadMore() {
    findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoLoadMore()
    // One second of idling lets the pull animation run and the load start.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
}

/** The list row holding text. */
fun android.app.Activity.row(text: String): View {
    var view = window.decorView.withText(text)!!
    // Climbs to the direct child of the RecyclerView, the item view that handles the click. Text
    // outside any list fails with a cast error once the walk leaves the view tree.
    while ((view.parent as? View) !is RecyclerView) view = view.parent as View
    return view
}

/** Taps the list row holding text. */
fun android.app.Activity.tapRow(text: String) {
    row(text).performClick()
}

/**
 * Each call takes the next recorded intent off the queue, and returns null once none are left.
 */
fun nextStarted(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
