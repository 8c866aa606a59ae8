/*
 * Robolectric tests of the services tab as hosted by ServicesTab. The weather header fills from
 * the tenant's stored weather and then follows LocationManager's live weather. Service groups come
 * from the back end's service area. A tapped service starts its screen and is recorded in a single
 * recent group that leads the list. Pull to refresh reloads the back-end groups while that recent
 * group stays first.
 */
package com.welmenia.media.service

import com.welmenia.media.model.WeatherLiveModel
import com.welmenia.media.service.ui.activity.ServiceContactsActivity
import com.welmenia.media.style.utils.location.LocationManager
import com.welmenia.media.testing.Backend
import com.welmenia.media.testing.visibleTexts
import com.google.gson.JsonObject
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.welmenia.media.utils.TenantOwner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ServiceTabTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            Backend.start()
        }
    }

    @Before
    fun start() = startServices()

    @Test
    fun tabShowsTheWeatherHeaderAndTheGroupedServices() {
        // Stored before the tab is created, so the header can read it on first show.
        TenantOwner.instance.weather = WeatherLiveModel(city = "广元市", district = "青川县", temperature = "18", weather = "多云")
        val tab = ServicesTab()
        tab.waitForGroups(2)
        assertEquals(listOf("便民服务" to listOf("通讯录", "公交查询"), "政务服务" to listOf("社保查询")), tab.shown)
        assertTrue(visibleTexts(tab.binding.recyclerView).containsAll(listOf("便民服务", "通讯录", "公交查询", "政务服务", "社保查询")))
        with(tab.binding) {
            // The title joins temperature and weather, and the location joins city and district
            // with a hyphen.
            assertEquals(listOf("18", "多云", "广元市-青川县", "18℃ 多云"), listOf(tvDegree, tvWeather, tvLocation, titleView).map { it.text.toString() })
        }

        // Posting new live weather updates the open tab's header, and the info line joins wind
        // direction, wind power and humidity.
        LocationManager.getInstance().liveWeather.post(
            WeatherLiveModel(city = "广元市", district = "利州区", temperature = "20", weather = "晴", windDirection = "东北风", windPower = "3级", humidity = "60%")
        )
        waitFor { tab.binding.tvDegree.text == "20" }
        assertEquals("广元市-利州区", tab.binding.tvLocation.text.toString())
        assertEquals("东北风 3级 湿度 60%", tab.binding.tvWeatherInfo.text.toString())

        // Location is not granted: a tap on the weather explains why it is needed.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600))
        tab.binding.weatherRoot.performClick()
        // The dialog checked is the last one created, which the weather tap just opened.
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertTrue(visibleTexts(dialog.window!!.decorView).any { it.startsWith("定位权限未开启") })
    }

    @Test
    fun tappingAServiceOpensItAndPutsItFirstInOneRecentGroup() {
        val tab = ServicesTab()
        tab.waitForGroups(2)
        // Row 0, index 1 is 公交查询 in the first back-end group; since no recent group exists yet,
        // the tap creates one at row 0.
        tab.tapService(0, 1)
        assertEquals("最近使用" to listOf("公交查询"), tab.shown[0])

        // The recent group now takes row 0, so the first back-end group has moved to row 1, and
        // its index 0 is 通讯录, the contacts screen.
        val started = tab.tapService(1, 0)!!
        assertEquals(ServiceContactsActivity::class.java.name, started.component!!.className)
        // The service's id and name travel as jumpId and jumpTitle, the extras the contacts screen
        // reads.
        assertEquals("10", started.getStringExtra("jumpId"))
        assertEquals("通讯录", started.getStringExtra("jumpTitle"))
        // There is still one recent group, not a second one, and it lists the newest use first.
        assertEquals(listOf("最近使用", "便民服务", "政务服务"), tab.shown.map { it.first })
        assertEquals(listOf("通讯录", "公交查询"), tab.shown[0].second)
        // isRecord sets the recent group apart from the back-end groups.
        assertTrue(tab.groups[0].isRecord)

        // Opening a service from the recent group does not record it again.
        tab.tapService(0, 1)
        // Row 0, index 1 is now 公交查询 inside the recent group, and the order is unchanged, so it
        // was not moved to the front.
        assertEquals(listOf("通讯录", "公交查询"), tab.shown[0].second)
    }

    @Test
    fun pullToRefreshLoadsTheGroupsAgainAndKeepsTheRecentGroup() {
        val tab = ServicesTab()
        tab.waitForGroups(2)
        // Creates the recent group before the refresh, so that its survival can be checked
        // afterwards.
        tab.tapService(1, 0)
        val group = JsonObject().apply { addProperty("name", "文旅服务"); add("serviceEntityList", com.google.gson.JsonArray()) }
        // Adds a fourth group straight to the back end, and the finally block removes it so later
        // tests see the original two.
        Backend.server.area("service").getAsJsonArray("groups").add(group)
        try {
            tab.binding.refreshLayout.autoRefresh()
            // Waits for both the new group and the refresh layout returning to None, so the
            // assertion cannot read a list mid-refresh.
            waitFor { tab.groups.size == 4 && tab.binding.refreshLayout.state == RefreshState.None }
            assertEquals(listOf("最近使用", "便民服务", "政务服务", "文旅服务"), tab.shown.map { it.first })
        } finally {
            Backend.server.area("service").getAsJsonArray("groups").remove(group)
        }
    }
}
