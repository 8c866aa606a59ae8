/*
 * Starts MainActivity after agreeToProtocols, using the main area of the test back end. One test
 * checks the tab bar built from the back end's tabs. The other replaces the advertisement entry
 * with a plain string and collects uncaught exceptions on the test thread while the screen starts.
 */
package com.welmenia.media.main.ui

import android.widget.LinearLayout
import android.widget.TextView
import com.welmenia.media.main.R
import com.welmenia.media.main.ui.activitys.main.MainActivity
import com.welmenia.media.testing.Backend
import com.welmenia.media.testing.agreeToProtocols
import com.welmenia.media.testing.settle
import com.welmenia.media.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            Backend.start()
        }
    }

    @Test
    fun mainScreenShowsTheBackEndsTabsInOrderWithTheStartUpTabSelected() {
        agreeToProtocols()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val bar = activity.findViewById<LinearLayout>(R.id.main_tab_bar)
        // The tabs come from the back end, so the bar has no tabs until that response is handled.
        waitUntil { bar.childCount == 4 }
        val titles = (0 until bar.childCount).map { bar.getChildAt(it).findViewById<TextView>(R.id.tab_title).text.toString() }
        assertEquals(listOf("新闻", "服务", "问政", "我的"), titles)
        // Only the first tab starts selected.
        assertEquals(listOf(true, false, false, false), (0 until 4).map { bar.getChildAt(it).isSelected })
    }

    @Test
    fun aFailedAdRequestLeavesTheMainScreenRunning() {
        agreeToProtocols()
        val main = Backend.server.area("main")
        val ads = main.get("advertisement")
        // A string where the ad data normally sits makes the ad response unusable.
        main.addProperty("advertisement", "no ads")
        val thrown = mutableListOf<Throwable>()
        val handler = Thread.currentThread().uncaughtExceptionHandler
        // Exceptions thrown on this thread are collected into thrown rather than failing the run
        // at once, so the test can assert that the list is empty.
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> thrown += e }
        try {
            Robolectric.buildActivity(MainActivity::class.java).setup()
            settle(1_000)
        } finally {
            // The previous handler and the ads entry are restored in finally, because the server
            // is shared by later tests.
            Thread.currentThread().uncaughtExceptionHandler = handler
            main.add("advertisement", ads)
        }
        assertEquals(emptyList<Throwable>(), thrown)
    }
}
