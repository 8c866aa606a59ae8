/*
 * Exercises the sharing helpers against the test back end. It covers the share sheet's entries for
 * the enabled platforms, copying the content link, and the shield entry's callback. It also covers
 * the tenant check that blocks sharing, share counting, follow and like updates, and saving a
 * snapshot or a screenshot to the album. The platform switches are set in GlobalConfig before each
 * test because the sheet reads them; one test changes the tenant and commits the original back at
 * its end.
 */
package com.welmenia.media.style.share

import android.Manifest
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.os.Environment
import com.blankj.utilcode.util.PathUtils
import com.welmenia.media.global.GlobalConfig
import com.welmenia.media.style.api.DefaultApiRepository
import com.welmenia.media.style.hostActivity
import com.welmenia.media.style.lastToast
import com.welmenia.media.style.shownDialog
import com.welmenia.media.style.tap
import com.welmenia.media.style.texts
import com.welmenia.media.style.utils.TrackerManager
import com.welmenia.media.testing.Backend
import com.welmenia.media.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ShareTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            Backend.start()
        }
    }

    /**
     * The first field is a path; the copy-link entry joins it to the back end's url.
     */
    private val news = ShareModel("news/1001.html", "青川新闻", null, "简介")

    @Before
    fun platforms() {
        // QQ is on and Weibo is off, which is why the sheet lists a QQ entry and no Weibo entry.
        GlobalConfig.instance.isAuthQQ = true
        GlobalConfig.instance.isAuthWeibo = false
    }

    @Test
    fun shareSheetOffersTheAllowedPlatformsCopiesTheLinkAndReportsTheShieldRow() {
        val activity = hostActivity()
        var chosen: Pair<Boolean, String>? = null
        // With isShield true, the sheet also carries the shield and black entries. The callback
        // records whether the share succeeded and the chosen platform's type.
        thirdShareForId(activity, "1001", news, isShield = true, contentType = 1) { ok, p -> chosen = ok to p.type }
        val sheet = shownDialog()!!
        assertEquals(listOf("微信好友", "朋友圈", "QQ好友", "复制链接", "屏蔽", "拉黑", "取消"), sheet.texts())
        sheet.tap("复制链接")
        val clip = (activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        // The copied text is Backend.server.url followed directly by the model's path.
        assertEquals(Backend.server.url + "news/1001.html", clip.getItemAt(0).text.toString())
        // Copying also records a tracker event whose contentId is the id passed to
        // thirdShareForId.
        assertEquals("1001", TrackerManager.instance.events.last()["contentId"])

        thirdShareForId(activity, "1001", news, isShield = true, contentType = 1) { ok, p -> chosen = ok to p.type }
        shownDialog()!!.tap("屏蔽")
        // Choosing shield reports false with the type Shield.
        assertEquals(false to "Shield", chosen)

        // The share SDK has no platform app here: the WeChat share (after the share config) fails.
        chosen = null
        thirdShareForId(activity, "1001", news) { ok, p -> chosen = ok to p.type }
        shownDialog()!!.tap("微信好友")
        waitUntil { chosen != null }
        assertEquals(false to "Wechat", chosen)
    }

    @Test
    fun aSwitchedTenantCannotShareExceptTheAllowedPair() {
        val activity = hostActivity()
        val origin = GlobalConfig.instance.tenant
        // With this tenant set, no sheet opens and a toast says the content cannot be shared yet.
        GlobalConfig.instance.tenant = "b3RoZXI="
        thirdShareForId(activity, "1001", news)
        assertNull(shownDialog())
        assertEquals("该内容暂不支持分享", lastToast())

        // One tenant is committed and then another is set in memory without a commit, so the
        // committed value and the current value differ. This pair is the one still allowed to
        // share.
        GlobalConfig.instance.tenant = "YzMyMDA="
        GlobalConfig.instance.commit()
        GlobalConfig.instance.tenant = "YTMyMDA="
        thirdShareForId(activity, "1001", news)
        assertTrue(shownDialog()!!.texts().contains("复制链接"))
        // Restores and commits the original tenant so that later tests see it.
        GlobalConfig.instance.tenant = origin
        GlobalConfig.instance.commit()
    }

    @Test
    fun aShareCountsOnTheBackEnd() {
        val activity = hostActivity()
        var shares = -1
        // The count is read first so that the check is relative to whatever earlier tests left
        // behind.
        DefaultApiRepository.instance.getInteractionStatus(activity, "1001") { shares = it.statistics.shareCount }
        waitUntil { shares >= 0 }
        val before = shares
        increaseNumberShare("1001")
        waitUntil {
            // The status is fetched again on each poll, because one reply only holds the count at
            // the moment it was read.
            DefaultApiRepository.instance.getInteractionStatus(activity, "1001") { shares = it.statistics.shareCount }
            shares == before + 1
        }
    }

    @Test
    fun followAndLikeChangeOnTheBackEnd() {
        val activity = hostActivity()
        var followed: Boolean? = null
        var likes = -1
        DefaultApiRepository.instance.updateFollowState(activity, false, "g1") { followed = it }
        DefaultApiRepository.instance.updateLike(activity, "2002", 1, false) { likes = it }
        // Both updates answer through callbacks, so the test polls until both values have arrived.
        waitUntil { followed == true && likes == 1 }
        var liked = false
        // The like is read back from the interaction status to show that the back end stored it.
        DefaultApiRepository.instance.getInteractionStatus(activity, "2002") { liked = it.status.isLike }
        waitUntil { liked }
    }

    @Test
    fun snapshotAndScreenshotAreSavedToTheAlbum() {
        // Marks external storage as mounted so that files can be written to the external pictures
        // path.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        val activity = hostActivity()
        val album = File(PathUtils.getExternalPicturesPath())
        val bitmap = Bitmap.createBitmap(40, 80, Bitmap.Config.ARGB_8888)
        shareSnapshot(activity, bitmap, Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888))
        val snapshot = shownDialog()!!
        // Keeps only entries of up to four characters and drops the last of them, leaving the
        // three platform entries and the save entry.
        assertEquals(listOf("微信好友", "朋友圈", "QQ好友", "保存图片"), snapshot.texts().filter { it.length <= 4 }.dropLast(1))
        snapshot.tap("保存图片")
        // Saving closes the sheet and writes a file whose name starts with image_ into the album.
        assertTrue(!snapshot.isShowing && album.list()!!.any { it.startsWith("image_") })

        // The screenshot share below runs with storage read and write permissions granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        screenshotToShare(activity, bitmap)
        assertTrue(shownDialog()!!.texts().contains("图片已保存到相册"))
        // The screenshot goes to the same album under a name that starts with video.
        assertTrue(album.list()!!.any { it.startsWith("video") })
    }
}
