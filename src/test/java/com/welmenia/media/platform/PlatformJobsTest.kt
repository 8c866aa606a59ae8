/*
 * Drives the platform screens for appeals, reports and social posts against the Backend server:
 * publishing forms, detail screens, likes and comments, the tabbed holder, label lists and search.
 * Unlike NewsTest, it only waits for routes before each test, so each test calls signIn itself.
 * Publishing tests fill a form, tap submit, wait for the form to finish and then read the last
 * body the server received. Other tests either seed the server's data before opening a screen or
 * check it after an action.
 */
package com.welmenia.media.platform

import android.Manifest
import android.app.Activity
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.therouter.TheRouter
import com.welmenia.media.news.tapRow
import com.welmenia.media.news.texts
import com.welmenia.media.news.waitForText
import com.welmenia.media.news.row
import com.welmenia.media.style.comment.send
import com.welmenia.media.style.comment.signIn
import com.welmenia.media.style.comment.tap
import com.welmenia.media.style.common.startDetails
import com.welmenia.media.style.shownDialog
import com.welmenia.media.style.tap
import com.welmenia.media.testing.Backend
import com.welmenia.media.testing.awaitRoutes
import com.welmenia.media.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PlatformJobsTest {
    companion object {
        /** Before the first app starts, so that it reads the back end's address. */
        @JvmStatic
        @BeforeClass
        fun start() { Backend.start() }
    }

    @Before
    fun setUp() = awaitRoutes()

    @Test
    fun anAppealIsPublishedToTheChosenInstitutionUnderItsTopic() {
        signIn("u1")
        TheRouter.build("/platform/applyCommit").navigation()
        val form = started()
        form.findViewById<EditText>(R.id.et_title).setText("公交站台破损")
        form.findViewById<EditText>(R.id.tv_content).setText("城北公交站台顶棚破损漏雨")
        form.findViewById<EditText>(R.id.et_phone).setText("13800000001")
        // Each choice picks an entry from a list opened from the given row.
        form.choose(form.findViewById(R.id.re_apply), "交通局")
        form.choose(form.findViewById(R.id.re_topic), "教育")
        // The chosen topic is shown wrapped in #.
        assertEquals("#教育#", form.findViewById<TextView>(R.id.tv_topic).text.toString())
        tap(form.findViewById(R.id.tv_apply))
        // The form finishing marks the end of publishing, so the last post is read only after it.
        waitUntil { form.isFinishing }
        val post = posts().last()
        // The chosen institution and topic are sent as both ids and names: "交通局" as groupId g2 and
        // "教育" as labelId l2, with type "1" for an appeal.
        assertEquals(listOf("1", "u1", "公交站台破损", "g2", "交通局", "13800000001", "l2", "教育"),
            listOf("type", "userId", "title", "groupId", "groupName", "phone", "labelId", "label").map { post.str(it) })
    }

    @Test
    fun aReportIsPublishedWithAPhotoFromTheAlbum() {
        signIn("u1")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        TheRouter.build("/platform/reportCommit").navigation()
        val form = started()
        form.findViewById<EditText>(R.id.tv_content).setText("桥下积水严重")
        val grid = form.findViewById<RecyclerView>(R.id.recycleView)
        // The first grid cell is the add-photo cell.
        tap(grid.findViewHolderForAdapterPosition(0)!!.itemView)
        shownDialog()!!.tap("从手机相册选择")
        // Consumes the album intent so the result can be delivered back against it.
        val album = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        // A temp file with 64 bytes of known content, so the upload can be compared byte for byte.
        val photo = File.createTempFile("photo", ".png").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        val media = LocalMedia().apply { path = photo.path; realPath = photo.path; mimeType = "image/png"; width = 40; height = 30 }
        // Returns the chosen media to the form as the picker's result.
        shadowOf(form).receiveResult(album, Activity.RESULT_OK, PictureSelector.putIntentResult(arrayListOf(media)))
        tap(form.findViewById(R.id.tv_apply))
        waitUntil { form.isFinishing }
        val post = posts().last()
        assertEquals(listOf("2", "桥下积水严重"), listOf(post.str("type"), post.str("content")))
        val image = post.getAsJsonArray("accessoryList")[0].asJsonObject.str("imageUrl")!!
        // The image URL points into the server's files directory; stripping its prefix gives the
        // uploaded file, which must match the photo.
        assertTrue(File(Backend.server.filesDir, image.removePrefix(Backend.server.url + "files/")).readBytes().contentEquals(photo.readBytes()))
    }

    @Test
    fun anAppealShowsItsAnswerAndItsPublisherFollowsUpTheLastQuestion() {
        signIn("u2")
        // Adds a question by u1 on appeal ap1 to the server's comments before the screen loads
        // them.
        Backend.server.area("comments").getAsJsonArray("list").add(com.google.gson.JsonObject().apply {
            addProperty("commentId", "pa1"); addProperty("content", "修好了吗？"); addProperty("contentId", "ap1")
            addProperty("createTime", "2024-06-05 10:00:00"); addProperty("userId", "u1"); addProperty("topId", "0")
        })
        // Content type "25" opens the appeal detail for ap1.
        startDetails("2", "25", "ap1")
        val screen = started()
        screen.waitForText("修好了吗？")
        assertTrue(screen.texts().containsAll(listOf("小区门口路灯坏了", "住建局", "已安排维修，本周内修复。")))
        // Signed in as u2, the screen must show the questioning view.
        waitUntil { screen.findViewById<TextView>(com.welmenia.media.style.R.id.tv_apply_questioning).isShown }
    }

    @Test
    fun aReportAndASocialPostAreReadLikedAndCommented() {
        signIn("u1")
        startDetails("2", "26", "r1")
        val report = started()
        report.waitForText("#环境#$REPORT")
        // The like count is loaded before the tap, so the like applies to loaded data.
        waitUntil { report.findViewById<TextView>(R.id.tv_like_num2).text.isNotEmpty() }
        tap(report.findViewById(R.id.ll_like2))
        // The server's like record for r1 must reach one.
        waitUntil { Backend.server.data.getAsJsonObject("like")?.get("r1")?.asInt == 1 }
        // In the list the one like counts once.
        val reports = host(TheRouter.build("/platform/holder").withInt("platform_type", 2).createFragment<Fragment>()!!)
        reports.waitForText(REPORT)
        waitUntil { reports.row(REPORT).findViewById<TextView>(R.id.tv_like_num).text.toString() == "1" }

        // Content type "29" opens social post s1.
        startDetails("2", "29", "s1")
        val social = started()
        social.waitForText(SOCIAL)
        assertTrue(social.texts().containsAll(listOf("#城市建设", "路灯不亮了")))
        tap(social.findViewById(R.id.input))
        send("确实很暗")
        social.waitForText("确实很暗")
        // Tapping the label opens its list, here for label l1.
        tap(social.findViewById(R.id.ll_label))
        val label = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals("l1", label.getStringExtra("labelId"))
    }

    @Test
    fun thePlatformTabShowsAppealsReportsAndSocialPosts() {
        signIn(null)
        val holder = TheRouter.build("/platform/holder").withInt("platform_type", 2).createFragment<Fragment>()!!
        val activity = host(holder)
        activity.waitForText(REPORT)
        // The holder opens on reports; the tabs switch it to appeals and then to social posts.
        tap(activity.findViewById(R.id.tab_apply))
        activity.waitForText(APPEAL)
        tap(activity.findViewById(R.id.tab_social))
        activity.waitForText(SOCIAL)
        activity.tapRow(SOCIAL)
        val detail = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals("s1", detail.getStringExtra("jumpId"))
    }

    @Test
    fun postsAreListedUnderALabelAndFoundByKeyword() {
        signIn(null)
        // An appeal row's label lists the appeals under it.
        val appeals = host(TheRouter.build("/platform/holder").withInt("platform_type", 1).createFragment<Fragment>()!!)
        appeals.waitForText(APPEAL)
        // Tapping an appeal row's topic title opens the list for that label.
        tap(appeals.row(APPEAL).findViewById(R.id.ll_topic_title))
        val label = started()
        label.waitForText(APPEAL)
        assertTrue(label.texts().contains("#城市建设#"))
        assertFalse(label.texts().contains(SOCIAL))

        // jumpType 1 searches appeals, starting with the given keyword.
        TheRouter.build("/platform/search").withInt("jumpType", 1).withString("keyword", "路灯").navigation()
        val search = started()
        search.waitForText(APPEAL)
        search.findViewById<EditText>(R.id.et_search).setText("地铁")
        tap(search.findViewById(R.id.tv_search))
        // A keyword with no match must clear the earlier result.
        waitUntil { !search.texts().contains(APPEAL) }
    }
}
