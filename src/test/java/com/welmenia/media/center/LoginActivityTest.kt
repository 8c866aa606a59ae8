/*
 * Signs in through LoginActivity's phone and code fields against the test back end. The back end
 * accepts 1234 as the code and knows 13800000001 as the existing user u1. Each test starts signed
 * out. A random number starting with 139 gives a phone the back end has not seen; the app treats
 * it as a new user and sends it on to complete the profile.
 */
package com.welmenia.media.center

import com.welmenia.media.center.ui.activity.CancelAccountActivity
import com.welmenia.media.center.ui.activity.FragmentContainerActivity
import com.welmenia.media.center.ui.activity.LoginActivity
import com.welmenia.media.center.ui.activity.SettingsActivity
import com.welmenia.media.testing.Backend
import com.welmenia.media.testing.awaitRoutes
import com.welmenia.media.testing.settle
import com.welmenia.media.testing.waitUntil
import com.welmenia.media.utils.UserSaved
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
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
        signOut()
    }

    /**
     * Fills both fields and taps but does not wait, so each caller decides whether to wait for
     * finishing or to settle.
     */
    private fun login(phone: String, code: String): LoginActivity {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        activity.findViewById<android.widget.EditText>(R.id.et_phone).setText(phone)
        activity.findViewById<android.widget.EditText>(R.id.et_code).setText(code)
        tap(activity.findViewById<android.view.View>(R.id.bt_login))
        return activity
    }

    @Test
    fun signInKeepsTheUser() {
        val activity = login("13800000001", "1234")
        waitUntil { activity.isFinishing }
        assertTrue(UserSaved.isLogin())
        assertEquals("u1", UserSaved.userId)
        assertEquals("青川用户", UserSaved.nickName)
    }

    @Test
    fun newUserGoesOnToCompleteTheProfile() {
        val activity = login("139${(10000000..99999999).random()}", "1234")
        waitUntil { activity.isFinishing }
        assertTrue(UserSaved.isLogin())
        val next = nextStartedActivity()!!
        assertEquals(FragmentContainerActivity::class.java.name, next.component?.className)
        assertEquals(FragmentContainerActivity.TYPE_EDIT_USER_INFO, next.getIntExtra(FragmentContainerActivity.KEY_TYPE, 0))
    }

    /**
     * Returns the id the back end gave. Each call builds a new LoginActivity, so a test can call
     * it several times.
     */
    private fun signInAs(phone: String): String {
        val activity = login(phone, "1234")
        waitUntil { activity.isFinishing }
        return UserSaved.userInfo!!.userId!!
    }

    @Test
    fun aCancelledAccountsIdIsNotGivenToTheNextNewUser() {
        // Three fresh phones: A and B each get an id, A is signed in again so it becomes the
        // account that is cancelled, and C's new id must differ from both.
        val (phoneA, phoneB, phoneC) = List(3) { "139${(10000000..99999999).random()}" }
        val idA = signInAs(phoneA)
        val idB = signInAs(phoneB)
        // Signing A in again makes it the stored user, so the settings page cancels A, not B.
        signInAs(phoneA)
        tap(Robolectric.buildActivity(SettingsActivity::class.java).setup().get().findViewById(R.id.cancellation))
        val intent = nextStartedActivity()!!
        assertEquals(CancelAccountActivity::class.java.name, intent.component?.className)
        val cancel = Robolectric.buildActivity(CancelAccountActivity::class.java, intent).setup().get()
        // bt_first opens a confirmation dialog; the account is cancelled only after 确定 is clicked.
        tap(cancel.findViewById(R.id.bt_first))
        clickInLatestDialog("确定")
        waitUntil { cancel.isFinishing }
        assertTrue(signInAs(phoneC) !in listOf(idA, idB))
    }

    @Test
    fun wrongCodeDoesNotSignIn() {
        val activity = login("13800000001", "0000")
        // With a wrong code there is no finish to wait for, so the test lets a second pass and
        // then checks that nothing changed.
        settle(1000)
        assertFalse(UserSaved.isLogin())
        assertFalse(activity.isFinishing)
    }
}
