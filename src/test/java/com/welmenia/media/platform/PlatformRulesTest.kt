/*
 * Robolectric tests of the platform screens, each opened by TheRouter route against a back end
 * started once for the class. They check that the appeal and report forms enable publishing only
 * once the needed fields are filled. They check that a report one user shields leaves only that
 * user's list, and that blacking an author drops the author's posts from the social list. Each
 * test signs in, navigates, picks the new activity up with started(), and reads or seeds the back
 * end's "platform" area directly.
 */
package com.welmenia.media.platform

import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.gson.JsonObject
import com.therouter.TheRouter
import com.welmenia.media.news.texts
import com.welmenia.media.news.waitForText
import com.welmenia.media.provider.platform.startPlatformReportDetail
import com.welmenia.media.provider.platform.startSocialDetail
import com.welmenia.media.style.comment.signIn
import com.welmenia.media.style.comment.tap
import com.welmenia.media.style.shownDialog
import com.welmenia.media.style.tap
import com.welmenia.media.testing.Backend
import com.welmenia.media.testing.awaitRoutes
import com.welmenia.media.testing.settle
import com.welmenia.media.testing.waitUntil
import com.welmenia.media.widget.toolbar.TitleBar
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlatformRulesTest {
    companion object {
        /**
         * Runs once before any test, so the back end is up before the first screen asks it for
         * data.
         */
        @JvmStatic
        @BeforeClass
        fun start() { Backend.start() }
    }

    /**
     * Waits for the app's route table before each test, since every TheRouter.build below depends
     * on it.
     */
    @Before
    fun setUp() = awaitRoutes()

    @Test
    fun publishIsEnabledOnlyWhenTheFieldsAreValid() {
        signIn("u1")
        // navigation() only queues an activity start, and started() builds the activity from that
        // intent, so each navigation must be followed by started() before the next one.
        TheRouter.build("/platform/applyCommit").navigation()
        val appeal = started()
        val publish = appeal.findViewById<TextView>(R.id.tv_apply)
        assertFalse(publish.isEnabled)
        appeal.findViewById<EditText>(R.id.et_title).setText("标题")
        appeal.findViewById<EditText>(R.id.tv_content).setText("内容")
        // With title and content filled, a five-digit phone still leaves publish off.
        appeal.findViewById<EditText>(R.id.et_phone).setText("12345")
        assertFalse(publish.isEnabled)
        appeal.findViewById<EditText>(R.id.et_phone).setText("13800000001")
        // An eleven-digit phone also leaves it off while no department has been chosen.
        assertFalse(publish.isEnabled)
        // Opens the department picker, taps the named row and hands the picker's result back to
        // this form, which is what turns publish on.
        appeal.choose(appeal.findViewById(R.id.re_apply), "住建局")
        assertTrue(publish.isEnabled)
        // Clearing one field disables publish again, so the state is recomputed on each change
        // rather than latched on.
        appeal.findViewById<EditText>(R.id.et_title).setText("")
        assertFalse(publish.isEnabled)

        TheRouter.build("/platform/reportCommit").navigation()
        val report = started()
        val send = report.findViewById<TextView>(R.id.tv_apply)
        assertFalse(send.isEnabled)
        // Unlike the appeal form, the report form enables sending with text content alone.
        report.findViewById<EditText>(R.id.tv_content).setText("只有文字的报料")
        assertTrue(send.isEnabled)
    }

    @Test
    fun aPublishedReportIsListedUntilAnotherUserShieldsIt() {
        signIn("u5")
        TheRouter.build("/platform/reportCommit").navigation()
        val form = started()
        form.findViewById<EditText>(R.id.tv_content).setText("井盖丢失了")
        tap(form.findViewById(R.id.tv_apply))
        // Publishing finishes the form, and waiting for that lets the report reach the back end
        // before any list is read.
        waitUntil { form.isFinishing }
        // Hosted with isMine set, the list shows the new report and not REPORT, so only this
        // user's posts appear.
        val mine = host(TheRouter.build("/platform/report").withBoolean("isMine", true).createFragment<Fragment>()!!)
        mine.waitForText("井盖丢失了")
        assertFalse(mine.texts().contains(REPORT))

        signIn("u6")
        // The last entry in the back end's posts array is the report just published, and its id
        // opens the detail screen as u6.
        startPlatformReportDetail { withString("jumpId", posts().last().str("id")) }
        val detail = started()
        detail.waitForText("井盖丢失了")
        tap(detail.findViewById(R.id.iv_share))
        // Shielding takes two dialogs, the share menu's item and then a confirmation, and
        // shownDialog() returns whichever one is showing last.
        shownDialog()!!.tap("屏蔽")
        shownDialog()!!.tap("确定")
        // The back end records the shield under the shielding user's id in the area's hidden
        // object, and the lists are only checked once that is there.
        waitUntil { Backend.server.area("platform").getAsJsonObject("hidden").has("u6") }
        val list = host(TheRouter.build("/platform/report").createFragment<Fragment>()!!)
        // Waiting for REPORT proves the list has loaded before the shielded post's absence is
        // asserted, so an empty or unloaded list cannot pass.
        list.waitForText(REPORT)
        assertFalse(list.texts().contains("井盖丢失了"))
        signIn("u1")
        val other = host(TheRouter.build("/platform/report").createFragment<Fragment>()!!)
        // Another user still sees the post, so a shield applies per user.
        other.waitForText("井盖丢失了")
    }

    @Test
    fun aBlackedAuthorsPostsLeaveTheSocialList() {
        // Seeds two posts of type 3 by u7 straight into the back end; each createTime ends in the
        // id's last digit, so b2 is newer than b1.
        listOf("b1" to "第一条动态", "b2" to "第二条动态").forEach { (id, content) ->
            Backend.server.area("platform").getAsJsonArray("posts").add(JsonObject().apply {
                addProperty("id", id); addProperty("type", "3"); addProperty("userId", "u7")
                addProperty("content", content); addProperty("createTime", "2024-06-0${id.last()} 08:00:00")
            })
        }
        signIn("u6")
        startSocialDetail { withString("jumpId", "b1") }
        val detail = started()
        detail.waitForText("第一条动态")
        // The blacking menu opens from the title bar's right view on the social detail screen.
        tap(detail.findViewById<TitleBar>(R.id.titleBar).rightView)
        shownDialog()!!.tap("拉黑")
        shownDialog()!!.tap("确定")
        // Confirming the block closes the detail screen.
        waitUntil { detail.isFinishing }
        val list = host(TheRouter.build("/platform/social").createFragment<Fragment>()!!)
        // SOCIAL, a post by another author, marks the list as loaded, and settle(200) gives it
        // time to draw, so u7's posts would show if they were still listed.
        list.waitForText(SOCIAL)
        settle(200)
        assertFalse(list.texts().any { it.contains("条动态") })
    }
}
