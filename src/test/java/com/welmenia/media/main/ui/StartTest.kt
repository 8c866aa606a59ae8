/*
 * Robolectric tests of how the app starts: the launcher handing over to the main screen, provider
 * functions that open screens through the router, and the first-run privacy agreements. The test
 * back end starts once for the class. Each test waits for the route map before it runs, because
 * every provider call resolves through that map. A test reads what was opened from the application
 * shadow's queue of started intents, then builds that activity from the captured intent to check
 * its state. The two agreement tests share startFresh, which asserts the state before any answer,
 * so each test checks only what its answer changes.
 */
package com.welmenia.media.main.ui

import android.content.DialogInterface
import android.os.Looper
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import cn.jpush.android.api.JPushInterface
import com.blankj.utilcode.util.SPUtils
import com.welmenia.media.main.R
import com.welmenia.media.main.ui.activitys.launcher.LauncherActivity
import com.welmenia.media.main.ui.activitys.main.MainActivity
import com.welmenia.media.news.ui.main.MainFragment
import com.welmenia.media.provider.main.startMainIndex
import com.welmenia.media.provider.style.startCommentDetail
import com.welmenia.media.style.ui.activity.CommentDetailActivity
import com.welmenia.media.testing.Backend
import com.welmenia.media.testing.agreeToProtocols
import com.welmenia.media.testing.awaitRoutes
import com.welmenia.media.testing.settle
import com.welmenia.media.testing.startFromLauncher
import com.welmenia.media.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The program's start and its router: the routes come from the Application's TheRouter.init. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // @BeforeClass on a @JvmStatic companion function runs once for the whole class, so
            // every test shares one back end and whatever earlier tests leave in it.
            Backend.start()
        }
    }

    @Before
    fun routes() {
        // The Application's TheRouter.init reads the route map on its own thread.
        awaitRoutes()
    }


    /**
     * Each call removes and returns the oldest started intent not yet read. A test that starts two
     * activities therefore has to read the first one before it can reach the second.
     */
    private fun nextStarted() = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    @Test
    fun launcherOpensTheMainScreenWhoseFirstTabIsTheRoutedNewsPage() {
        agreeToProtocols()
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        // The assertions below expect the launcher to have finished and queued the main screen, so
        // time is moved on before checking.
        settle(2_500)
        assertTrue(launcher.isFinishing)
        val intent = nextStarted()
        assertEquals(MainActivity::class.java.name, intent.component?.className)
        // The main screen is built from the captured intent so that it receives exactly the extras
        // the launcher sent.
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // The news page is a fragment that arrives after setup, so the test polls for it instead
        // of checking once.
        waitUntil { main.supportFragmentManager.fragments.any { it is MainFragment } }
    }

    @Test
    fun startMainIndexBringsTheMainScreenToTheTabOfThatKind() {
        agreeToProtocols()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val bar = controller.get().findViewById<LinearLayout>(R.id.main_tab_bar)
        // All four tab views must exist before the index check. Otherwise getChildAt would miss
        // children.
        waitUntil { bar.childCount == 4 }
        startMainIndex("5")
        // startMainIndex only queues a start. newIntent hands that intent to the existing
        // instance, so the same bar is inspected afterwards. With "5", only the child at index 3
        // ends selected.
        controller.newIntent(nextStarted())
        assertEquals(listOf(false, false, false, true), (0 until 4).map { bar.getChildAt(it).isSelected })
    }

    @Test
    fun aProviderOpensItsScreenWithTheExtrasInItsFields() {
        startCommentDetail {
            withString("jumpId", "news-1")
            withString("commentId", "c-9")
            withInt("comment_content_type", 3)
            withBoolean("canComment", true)
        }
        val intent = nextStarted()
        assertEquals(CommentDetailActivity::class.java.name, intent.component?.className)
        val activity = Robolectric.buildActivity(CommentDetailActivity::class.java, intent).create().get()
        // The fields are read after create() alone, so the extras must be copied into them by
        // then. The keys "jumpId" and "comment_content_type" land in jumpContentId and
        // contentType.
        assertEquals(listOf("news-1", "c-9", 3, true), listOf(activity.jumpContentId, activity.commentId, activity.contentType, activity.canComment))
    }

    /** Starts the app from its launcher on a fresh store and returns the main screen once both agreements are asked. */
    private fun startFresh(): MainActivity {
        // Push is stopped first, so that "push stopped" in the later assertion reflects a known
        // starting point rather than what an earlier test left.
        JPushInterface.stopPush(RuntimeEnvironment.getApplication())
        val main = startFromLauncher(fresh = true)
        // The test waits until exactly these two titles are showing, in this order. Each title is
        // read from the AlertDialog's alertTitle view.
        waitUntil { ShadowDialog.getShownDialogs().map { it.findViewById<TextView>(R.id.alertTitle)?.text?.toString() } == listOf("用户协议", "隐私政策") }
        assertEquals(listOf(false, true), policyGrantAndPushStopped())
        return main
    }

    /**
     * The list holds two values in this order: the stored "TbsSDKPolicyGrant" flag, then whether
     * push is stopped.
     */
    private fun policyGrantAndPushStopped() =
        listOf(SPUtils.getInstance().getBoolean("TbsSDKPolicyGrant"), JPushInterface.isPushStopped(RuntimeEnvironment.getApplication()))

    private fun answerPrivacyPolicy(button: Int) {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(button).performClick()
        // The main looper is idled so that work posted by the click runs before the test asserts
        // anything.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aFreshInstallIsAskedAndAgreeingToThePrivacyPolicyStartsTheWebCoreAndPush() {
        startFresh()
        answerPrivacyPolicy(DialogInterface.BUTTON_POSITIVE)
        // Agreeing flips both values, from [false, true] to [true, false].
        assertEquals(listOf(true, false), policyGrantAndPushStopped())
    }

    @Test
    fun disagreeingClosesTheMainScreenWithTheWebCoreAndPushOff() {
        val main = startFresh()
        answerPrivacyPolicy(DialogInterface.BUTTON_NEGATIVE)
        assertTrue(main.isFinishing)
        assertEquals(listOf(false, true), policyGrantAndPushStopped())
    }
}
