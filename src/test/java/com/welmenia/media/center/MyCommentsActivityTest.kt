/*
 * Checks that MyCommentsActivity's 编辑 button switches the page into choosing mode, showing
 * btnDelete and relabelling itself 取消, and that a second tap switches it back. The button is found
 * by its text once and then read again after each tap, because the same view changes its label.
 */
package com.welmenia.media.center

import com.welmenia.media.center.ui.activity.MyCommentsActivity
import com.welmenia.media.testing.Backend
import com.welmenia.media.testing.settle
import com.welmenia.media.testing.visibleTexts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MyCommentsActivityTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            Backend.start()
        }
    }

    @Test
    fun editButtonSwitchesThePageToChoosingAndBack() {
        signIn()
        val activity = Robolectric.buildActivity(MyCommentsActivity::class.java).setup().get()
        settle(500)
        assertTrue(visibleTexts(activity.window.decorView).contains("我的评论"))
        val button = findText(activity.window.decorView, "编辑")!!
        tap(button)
        // settle lets the switch into choosing mode finish before btnDelete's visibility is read.
        settle(200)
        assertEquals("取消", button.text.toString())
        assertTrue(activity.findViewById<android.view.View>(R.id.btnDelete).isShown)
        tap(button)
        assertEquals("编辑", button.text.toString())
    }
}
