/*
 * Robolectric tests of the contacts screen, opened by an explicit intent that carries a column id
 * and a title. For a column the back end knows, the list shows department head rows, each followed
 * by its contact rows. A tap on a contact row starts a dial intent for its number, and column 404
 * leaves the list hidden under the empty state.
 */
package com.welmenia.media.service

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import com.welmenia.media.service.databinding.ServiceContactsActivityBinding
import com.welmenia.media.service.ui.activity.ServiceContactsActivity
import com.welmenia.media.testing.Backend
import com.welmenia.media.testing.visibleTexts
import com.welmenia.media.widget.statelayout.StateLayout
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ServiceContactsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // Started once for the class, while startServices() runs before each test.
            Backend.start()
        }
    }

    @Before
    fun start() = startServices()

    private fun open(columnId: String): ServiceContactsActivityBinding {
        val intent = Intent(RuntimeEnvironment.getApplication(), ServiceContactsActivity::class.java)
            .putExtra("jumpId", columnId).putExtra("jumpTitle", "通讯录")
        val activity = Robolectric.buildActivity(ServiceContactsActivity::class.java, intent).setup().get()
        // The screen's root layout is the first child of the content frame, so binding to it
        // reaches the same views the activity shows.
        return ServiceContactsActivityBinding.bind((activity.findViewById<ViewGroup>(android.R.id.content)).getChildAt(0))
    }

    @Test
    fun contactsOfTheColumnShowByDepartmentAndATapDialsTheNumber() {
        val binding = open("10")
        // Waits until all five rows are laid out, two department heads and three contacts, so the
        // texts are not read from a partial list.
        waitFor { binding.recyclerView.childCount == 5 }
        assertEquals("通讯录", binding.titleBar.titleView.text.toString())
        assertEquals(
            listOf("县政府办", "值", "值班室", "0839-1234567", "信访办", "0839-7654321", "公安局", "报", "报警服务台", "110"),
            visibleTexts(binding.recyclerView)
        )
        // Child 2 is the second contact under the first department, so its number is the one
        // expected in the dial intent.
        binding.recyclerView.getChildAt(2).performClick()
        // ACTION_DIAL only opens the dialler with the number filled in, so no call is placed.
        val dial = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:0839-7654321", dial.dataString)
        // A department's head row dials nothing.
        binding.recyclerView.getChildAt(0).performClick()
        // The dial intent above was already taken off the queue, so null here means the head row
        // started nothing.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }

    @Test
    fun aColumnWithoutContactsShowsTheEmptyState() {
        val binding = open("404")
        waitFor { binding.stateLayout.state == StateLayout.State.EMPTY }
        // The list view itself is gone, not merely left without rows.
        assertEquals(View.GONE, binding.recyclerView.visibility)
    }
}
