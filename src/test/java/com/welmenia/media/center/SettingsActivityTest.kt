/*
 * Tests SettingsActivity's logout, WeChat unbinding, cache clearing and signed-out rows through
 * its view binding. Actions that ask for confirmation are checked on both sides of the dialog's 确定
 * button. Account state is read from UserSaved, and for unbinding also from the test back end's
 * user record.
 */
package com.welmenia.media.center

import android.os.Environment
import com.welmenia.media.center.ui.activity.LoginActivity
import com.welmenia.media.center.ui.activity.SettingsActivity
import com.welmenia.media.testing.Backend
import com.welmenia.media.testing.awaitRoutes
import com.welmenia.media.testing.waitUntil
import com.welmenia.media.utils.StorageUtils
import com.welmenia.media.utils.UserSaved
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            Backend.start()
        }
    }

    @Test
    fun logoutSignsOutOnlyAfterConfirmation() {
        signIn()
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        tap(activity.binding.logout)
        // The tap alone only opens the dialog, so the user is still signed in at this point.
        assertTrue(UserSaved.isLogin())
        clickInLatestDialog("确定")
        assertFalse(UserSaved.isLogin())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun boundWechatIsUnboundAfterConfirmation() {
        // boundTo gives the user exactly one third-party entry, so index 0 of thirdPartyInfo below
        // is the weixin entry.
        val user = signIn(boundTo = "weixin")
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        assertEquals("已绑定", activity.binding.bindWX.text.toString())
        tap(activity.binding.wxSettingsRoot)
        clickInLatestDialog("确定")
        // Unbinding completes asynchronously; the label change marks that it is done.
        waitUntil { activity.binding.bindWX.text.toString() == "未绑定" }
        assertFalse(UserSaved.isThirdBind("weixin"))
        assertFalse(serverUser(user.userId).getAsJsonArray("thirdPartyInfo")[0].asJsonObject.get("isBinding").asBoolean)
    }

    @Test
    fun clearingTheCacheEmptiesItsFoldersAndShowsZero() {
        signOut()
        // External storage is set to mounted before the cache paths are used.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        val dirs = listOf(StorageUtils.privateCachePath, StorageUtils.dataImageCachePath, StorageUtils.dataImageManagerDiskCachePath)
        // Each folder gets a 1024-byte file, so the size shown on opening is above zero.
        dirs.forEach { File(it).apply { mkdirs() }.resolve("cached").writeBytes(ByteArray(1024)) }
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        assertNotEquals("0B", activity.binding.cacheSizeTv.text.toString())
        tap(activity.binding.cacheSettingsRoot)
        assertEquals("0B", activity.binding.cacheSizeTv.text.toString())
        // listFiles followed by !! expects each folder itself to remain; only its contents are
        // removed.
        dirs.forEach { assertEquals(0, File(it).listFiles()!!.size) }
    }

    @Test
    fun signedOutAccountRowsOpenSignIn() {
        signOut()
        awaitRoutes()
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        // Signed out, the logout row is hidden and the account row leads to LoginActivity.
        assertFalse(activity.binding.logout.isShown)
        tap(activity.binding.accountSettingsRoot)
        assertEquals(LoginActivity::class.java.name, nextStartedActivity()?.component?.className)
    }
}
