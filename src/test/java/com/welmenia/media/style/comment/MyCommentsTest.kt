/*
 * Checks the center module's pages of the user's own comments. A ViewPager2 with
 * MyCommentsPagerAdapter shows only the comments whose userId is the signed-in one. After false is
 * posted on the my_comment_edit event, the delete button appears and a checked row can be deleted
 * after confirming. The test seeds two comments of its own and one by another user.
 */
package com.welmenia.media.style.comment

import android.view.View
import android.widget.CheckBox
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.jeremyliao.liveeventbus.LiveEventBus
import com.welmenia.media.center.R
import com.welmenia.media.center.ui.adapter.MyCommentsPagerAdapter
import com.welmenia.media.testing.visibleTexts
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MyCommentsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun start() = startComments()
    }

    @Test
    fun myCommentsListOnlyMineAndEditModeDeletesTheChosenOne() {
        signIn("me7")
        seed("mine-1", "me7", "我的第一条", createTime = "2024-06-01 10:00:00")
        seed("mine-2", "me7", "我的第二条", createTime = "2024-06-01 11:00:00")
        seed("mine-1", "other7", "别人的")
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // generateViewId gives the pager an id that does not clash with any resource id in the
        // activity.
        val pager = ViewPager2(activity).apply { id = View.generateViewId() }
        activity.setContentView(pager)
        pager.adapter = MyCommentsPagerAdapter(activity)
        until { visibleTexts(pager).containsAll(listOf("我的第二条", "我的第一条")) }
        assertFalse(visibleTexts(pager).contains("别人的"))

        // Posting false on this event is what brings up the delete button that the next line waits
        // for.
        LiveEventBus.get("my_comment_edit", Boolean::class.java).post(false)
        until { activity.findViewById<View>(R.id.btnDelete).isShown }
        val rows = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // Row 0 is the newer comment, 我的第二条, which the final check expects to be gone while the
        // older one stays.
        tap(rows.getChildAt(0))
        until { rows.getChildAt(0).findViewById<CheckBox>(R.id.checkBox).isChecked }
        tap(activity.findViewById(R.id.btnDelete))
        confirm()
        // Both texts are read again on each poll, because the list reloads after the delete goes
        // through.
        until { visibleTexts(pager).contains("我的第一条") && !visibleTexts(pager).contains("我的第二条") }
    }
}
