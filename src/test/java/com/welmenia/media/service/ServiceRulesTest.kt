/*
 * Tests of the recently used record kept by ServiceHelper and of the services tab's load states. A
 * service used again moves to the front instead of repeating, and the record keeps at most eight
 * entries. A stored record puts a recent group at the top of the tab. An empty group list shows
 * the empty state, while a missing one shows the error state, whose tap loads again.
 */
package com.welmenia.media.service

import com.google.gson.JsonArray
import com.welmenia.media.service.model.ServiceItemModel
import com.welmenia.media.testing.Backend
import com.welmenia.media.widget.statelayout.StateLayout
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ServiceRulesTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            Backend.start()
        }
    }

    @Before
    fun start() = startServices()

    /**
     * Names in the record's stored order, first entry first.
     */
    private fun names() = ServiceHelper.instance.serviceRecord.map { it.name }

    @Test
    fun recentUseKeepsEachServiceOnceLatestFirstAndAtMostEight() {
        val helper = ServiceHelper.instance
        assertEquals(emptyList<String>(), names())
        (1..3).forEach { helper.putServiceRecord(ServiceItemModel(id = "$it", name = "s$it")) }
        helper.putServiceRecord(ServiceItemModel(id = "1", name = "s1"))
        // Recording s1 again moves it ahead of s3 and s2 rather than adding a second copy.
        assertEquals(listOf("s1", "s3", "s2"), names())
        (4..10).forEach { helper.putServiceRecord(ServiceItemModel(id = "$it", name = "s$it")) }
        // Seven more make ten distinct services, and only eight remain: s10 down to s4, then s1,
        // while s3 and s2 fall off because s1 was recorded after them.
        assertEquals(listOf("s10", "s9", "s8", "s7", "s6", "s5", "s4", "s1"), names())
    }

    @Test
    fun recentGroupLeadsTheTabWhenItOpensAgain() {
        ServiceHelper.instance.putServiceRecord(ServiceItemModel(id = "3", name = "社保查询"))
        val tab = ServicesTab()
        // Three groups are expected: the recent group plus the two from the back end.
        tab.waitForGroups(3)
        assertEquals("最近使用" to listOf("社保查询"), tab.shown[0])
    }

    @Test
    fun noGroupsShowTheEmptyState() = withGroups(JsonArray()) {
        val tab = ServicesTab()
        waitFor { tab.binding.stateLayout.state == StateLayout.State.EMPTY }
    }

    @Test
    fun aFailedLoadShowsTheErrorStateAndATapRetries() {
        lateinit var tab: ServicesTab
        // A null array removes the groups key, and the tab must reach ERROR inside the block,
        // before the groups are put back.
        withGroups(null) {
            tab = ServicesTab()
            waitFor { tab.binding.stateLayout.state == StateLayout.State.ERROR }
        }
        // The error view is the state layout's last child, and its click retries the load, which
        // now gets the two restored groups.
        val error = tab.binding.stateLayout.getChildAt(tab.binding.stateLayout.childCount - 1)
        error.performClick()
        tab.waitForGroups(2)
        assertEquals(StateLayout.State.CONTENT, tab.binding.stateLayout.state)
    }
}
