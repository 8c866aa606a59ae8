package com.welmenia.media.testing

import android.os.Looper
import com.blankj.utilcode.util.SPUtils
import com.welmenia.media.main.ui.activitys.launcher.LauncherActivity
import com.welmenia.media.main.ui.activitys.main.MainActivity
import com.welmenia.media.main.viewmodels.agreeProtocol
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.BackendServer

/**
 * The back end's stand-in for the tests: started once, its addresses given to the app through
 * the settings the Application reads.
 */
object Backend {
    /**
     * Starting on first use sets the properties before any test's Application reads them.
     */
    val server: BackendServer by lazy {
        BackendServer().start().also {
            // The Application takes the back end's addresses from these system properties.
            System.setProperty("backend.url", it.url)
            System.setProperty("backend.static", it.staticUrl)
        }
    }

    fun start() = server
}

/**
 * Runs the main looper until condition holds, while the app's network calls run on their own
 * threads; fails after timeoutMs.
 */
fun waitUntil(timeoutMs: Long = 10_000, condition: () -> Boolean) {
    // The main looper only runs when idled here, so the app's callbacks run between checks.
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        // The condition is checked at least once, even with a zero timeout.
        if (condition()) return
        assertTrue("condition not met in ${timeoutMs}ms", System.currentTimeMillis() < end)
        // The sleep gives the network threads time to post their results.
        Thread.sleep(20)
    }
}

/**
 * Lets ms pass on the main looper's clock and for the app's other threads.
 */
fun settle(ms: Long) {
    // Time moves in 20ms steps; ms below a whole step is dropped, so 2_500 gives 125 steps and 30
    // gives one.
    repeat((ms / 20).toInt()) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
        Thread.sleep(20)
    }
}

/** Waits for the route map that the Application's TheRouter.init reads on its own thread. */
fun awaitRoutes() = waitUntil { Class.forName("com.therouter.router.RouteMapKt").getMethod("getInitedRouteMap").invoke(null) == true }

/** Agrees to the stand-in's two agreements (version 1) as 同意 does, for tests about other things. */
fun agreeToProtocols() = listOf(1, 2).forEach { agreeProtocol(it, 1) }

/**
 * Starts the app from its launcher and returns the main screen it opens after the count-down; a
 * fresh store (SPUtils keeps its store across the tests' apps) has agreed to nothing, else both
 * agreements are agreed to first.
 */
fun startFromLauncher(fresh: Boolean): MainActivity {
    // Clearing the store leaves both agreements unagreed, so the launcher shows the policy first.
    if (fresh) SPUtils.getInstance().clear() else agreeToProtocols()
    Robolectric.buildActivity(LauncherActivity::class.java).setup()
    // 2.5 seconds covers the launcher's count-down before it starts the main screen.
    settle(2_500)
    // The main screen is built from the intent the launcher actually started, extras included.
    return Robolectric.buildActivity(MainActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()
}
