package com.welmenia.media.main.ui

import android.content.DialogInterface
import android.os.Looper
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.blankj.utilcode.util.SPUtils
import com.welmenia.media.main.R
import com.welmenia.media.main.ui.activitys.launcher.LauncherActivity
import com.welmenia.media.main.ui.activitys.main.MainActivity
import com.welmenia.media.news.ui.main.MainFragment
import com.welmenia.media.provider.main.startMainIndex
import com.welmenia.media.provider.style.startCommentDetail
import com.welmenia.media.style.ui.activity.CommentDetailActivity
import com.welmenia.media.testing.Backend
import com.welmenia.media.testing.awaitRoutes
import com.welmenia.media.testing.settle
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
            Backend.start()
        }
    }

    @Before
    fun routes() {
        // The Application's TheRouter.init reads the route map on its own thread.
        awaitRoutes()
    }

    private fun nextStarted() = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    @Test
    fun launcherOpensTheMainScreenWhoseFirstTabIsTheRoutedNewsPage() {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        settle(2_500)
        assertTrue(launcher.isFinishing)
        val intent = nextStarted()
        assertEquals(MainActivity::class.java.name, intent.component?.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        waitUntil { main.supportFragmentManager.fragments.any { it is MainFragment } }
    }

    @Test
    fun startMainIndexBringsTheMainScreenToTheTabOfThatKind() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val bar = controller.get().findViewById<LinearLayout>(R.id.main_tab_bar)
        waitUntil { bar.childCount == 4 }
        startMainIndex("5")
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
        assertEquals(listOf("news-1", "c-9", 3, true), listOf(activity.jumpContentId, activity.commentId, activity.contentType, activity.canComment))
    }

    @Test
    fun agreeingToTheUpdatedPrivacyPolicyStartsTheWebCore() {
        SPUtils.getInstance().put("TbsSDKPolicyGrant", false)
        SPUtils.getInstance().put("protocol_version_2", 0)
        Robolectric.buildActivity(LauncherActivity::class.java).setup()
        settle(2_500)
        Robolectric.buildActivity(MainActivity::class.java, nextStarted()).setup()
        val dialog = { ShadowDialog.getLatestDialog() as? AlertDialog }
        waitUntil { dialog()?.findViewById<TextView>(R.id.alertTitle)?.text?.toString() == "隐私政策" }
        dialog()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(SPUtils.getInstance().getBoolean("TbsSDKPolicyGrant"))
    }
}
