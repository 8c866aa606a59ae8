/*
 * Drives FragmentContainerActivity in Robolectric against the test back end, choosing the page it
 * hosts through the KEY_TYPE extra. Each test signs in or out with this package's helpers first.
 * It then checks both what the screen shows and the record the back end keeps. The back end is
 * started once for the class, and awaitRoutes runs before every test.
 */
package com.welmenia.media.center

import android.content.Intent
import android.widget.EditText
import android.widget.RadioGroup
import androidx.core.os.bundleOf
import com.welmenia.media.center.ui.activity.FragmentContainerActivity
import com.welmenia.media.center.ui.activity.LoginActivity
import com.welmenia.media.provider.mine.startMyCenter
import com.welmenia.media.testing.Backend
import com.welmenia.media.testing.awaitRoutes
import com.welmenia.media.testing.visibleTexts
import com.welmenia.media.testing.waitUntil
import com.welmenia.media.utils.UserSaved
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FragmentContainerActivityTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            Backend.start()
        }
    }

    @Before
    fun start() {
        awaitRoutes()
    }

    private fun launch(intent: Intent): FragmentContainerActivity =
        Robolectric.buildActivity(FragmentContainerActivity::class.java, intent).setup().get()

    @Test
    fun newUserCompletesTheProfileWithTheDefaultAvatar() {
        // With a null nickname the user's record starts without one, so the nickname checked at
        // the end can only have come from this page. The phone is passed on through KEY_DATA.
        val user = signIn(nickName = null)
        val activity = launch(Intent(RuntimeEnvironment.getApplication(), FragmentContainerActivity::class.java)
            .putExtra(FragmentContainerActivity.KEY_TYPE, FragmentContainerActivity.TYPE_EDIT_USER_INFO)
            .putExtra(FragmentContainerActivity.KEY_DATA, bundleOf("phone" to user.phone)))
        activity.findViewById<EditText>(R.id.et_nick_name).setText("新用户")
        // btn_1 is the choice the back end stores under the 女 label, as the sexDesc assertion
        // shows.
        activity.findViewById<RadioGroup>(R.id.rg_sex).check(R.id.btn_1)
        tap(activity.findViewById<android.view.View>(R.id.bt_next))
        // The page finishes once saving has ended, so the back-end record is read only after that.
        waitUntil { activity.isFinishing }
        val saved = serverUser(user.userId)
        assertEquals("新用户", saved.get("nickName").asString)
        assertEquals("女", saved.get("sexDesc").asString)
        // No avatar was given, so the page has to upload one; uploaded files are stored under
        // files/temp/upload/.
        assertTrue(saved.get("avatar").asString.contains("files/temp/upload/"))
        assertEquals("新用户", UserSaved.nickName)
    }

    @Test
    fun myCentreShowsTheSignedInUserAndItsEntries() {
        signIn(nickName = "中心用户")
        // Under Robolectric, startMyCenter only records a started intent, so the activity is built
        // from that recorded intent.
        startMyCenter()
        val activity = launch(nextStartedActivity()!!)
        // The user's name arrives asynchronously, so the test waits for it before checking the
        // fixed entries.
        waitUntil { visibleTexts(activity.window.decorView).contains("中心用户") }
        assertTrue(visibleTexts(activity.window.decorView).containsAll(listOf("编辑资料", "我的评论", "浏览历史", "帮助中心", "设置")))
    }

    @Test
    fun signedOutCentreSendsTheUserEntriesToSignIn() {
        signOut()
        val activity = launch(Intent(RuntimeEnvironment.getApplication(), FragmentContainerActivity::class.java)
            .putExtra(FragmentContainerActivity.KEY_TYPE, FragmentContainerActivity.TYPE_CENTER))
        // Signed out, the header shows 点击登录, and a tap on the history entry starts LoginActivity.
        assertTrue(visibleTexts(activity.window.decorView).contains("点击登录"))
        tap(activity.findViewById<android.view.View>(R.id.tv_history))
        assertEquals(LoginActivity::class.java.name, nextStartedActivity()?.component?.className)
    }
}
