/*
 * Edits the signed-in user's nickname and sex through ModifyUserInfoActivity's binding. It then
 * checks what the test back end and UserSaved keep afterwards. submit builds a fresh activity on
 * each call, so several submissions in one test share no screen state. Sex is chosen by radio id:
 * btn_0 by default and btn_1 for female.
 */
package com.welmenia.media.center

import com.welmenia.media.center.ui.activity.ModifyUserInfoActivity
import com.welmenia.media.testing.Backend
import com.welmenia.media.testing.settle
import com.welmenia.media.testing.waitUntil
import com.welmenia.media.utils.UserSaved
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ModifyUserInfoActivityTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            Backend.start()
        }
    }

    private fun submit(nickName: String, female: Boolean = false): ModifyUserInfoActivity {
        val activity = Robolectric.buildActivity(ModifyUserInfoActivity::class.java).setup().get()
        activity.binding.etNikeName.setText(nickName)
        activity.binding.rgSex.check(if (female) R.id.btn_1 else R.id.btn_0)
        tap(activity.binding.btNext)
        return activity
    }

    @Test
    fun submittedProfileIsSavedAsMOrW() {
        // An avatar is already set, so the page has no default avatar to upload.
        val user = signIn(nickName = "旧名字", avatar = "files/logo.png")
        val activity = submit("新名字", female = true)
        waitUntil { activity.isFinishing }
        assertEquals("新名字", serverUser(user.userId).get("nickName").asString)
        // The stand-in takes only M or W and keeps the label of the one sent.
        assertEquals("女", serverUser(user.userId).get("sexDesc").asString)
        assertEquals("新名字", UserSaved.nickName)
        assertEquals("女", UserSaved.sex)
    }

    @Test
    fun withoutAvatarTheDefaultOneIsUploaded() {
        val user = signIn(nickName = "旧名字", avatar = null)
        val activity = submit("新名字")
        waitUntil { activity.isFinishing }
        val avatar = serverUser(user.userId).get("avatar").asString
        assertTrue(avatar, avatar.contains("files/temp/upload/"))
        // The stored path after files/ is resolved inside the server's files directory and must
        // point at a non-empty file.
        assertTrue(File(Backend.server.filesDir, avatar.substringAfter("files/")).length() > 0)
        // submit sends btn_0 by default, which the back end keeps under the 男 label.
        assertEquals("男", serverUser(user.userId).get("sexDesc").asString)
    }

    @Test
    fun nicknameOfOneOrElevenCharactersIsRefused() {
        val user = signIn(nickName = "旧名字", avatar = "files/logo.png")
        // A one-character and an eleven-character name are each submitted on a fresh page, and
        // neither page may finish.
        for (name in listOf("甲", "一二三四五六七八九十壹")) {
            val activity = submit(name)
            settle(1000)
            assertFalse(activity.isFinishing)
        }
        // The record still holds the first name, so neither refused name reached the back end.
        assertEquals("旧名字", serverUser(user.userId).get("nickName").asString)
    }
}
