/*
 * Tests the location and weather flow. The launched MainActivity turns a granted system location
 * into weather in its title bar and in the services tab header. A fresh install waits for the
 * privacy policy to be agreed to before locating, and a location at no known place leaves the
 * header without weather. LocationManager stores and posts a searched forecast and can locate
 * again after being stopped. The LocationManager singleton and TenantOwner's weather outlive each
 * test, so each test stops the manager before locating, and most set the stored weather first.
 */
package com.welmenia.media.style.utils

import android.Manifest
import android.content.DialogInterface
import android.location.Location
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.amap.api.services.weather.LocalDayWeatherForecast
import com.amap.api.services.weather.LocalWeatherForecast
import com.amap.api.services.weather.LocalWeatherForecastResult
import com.welmenia.media.main.ui.activitys.main.MainActivity
import com.welmenia.media.model.WeatherLiveModel
import com.welmenia.media.style.R
import com.welmenia.media.style.hostActivity
import com.welmenia.media.style.utils.location.LocationManager
import com.welmenia.media.style.utils.tracker.StatisticsManager
import com.welmenia.media.testing.Backend
import com.welmenia.media.testing.awaitRoutes
import com.welmenia.media.testing.settle
import com.welmenia.media.testing.startFromLauncher
import com.welmenia.media.testing.waitUntil
import com.welmenia.media.utils.TenantOwner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import android.location.LocationManager as SystemLocation

@RunWith(RobolectricTestRunner::class)
class LocationWeatherTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            Backend.start()
        }
    }

    @Before
    fun routes() {
        // Each test waits for the app's routes to be registered before anything navigates.
        awaitRoutes()
    }

    /**
     * Starts the app from its launcher with the location granted and a fix at latitude, longitude,
     * the agreements agreed to unless fresh.
     */
    private fun startAt(latitude: Double, longitude: Double, fresh: Boolean = false): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // Sets the last known GPS location that the system location service reports.
        shadowOf(app.getSystemService(SystemLocation::class.java)).setLastKnownLocation(SystemLocation.GPS_PROVIDER,
            Location(SystemLocation.GPS_PROVIDER).also { it.latitude = latitude; it.longitude = longitude })
        // The shared manager is stopped and the stored weather cleared, so this start locates and
        // fetches the weather anew.
        LocationManager.getInstance().stopLocation()
        TenantOwner.instance.weather = null
        return startFromLauncher(fresh)
    }

    private fun MainActivity.servicesHeader(): List<String> {
        // The tab bar is waited on until it has all four tabs, and then its second tab is clicked
        // to open the services page.
        waitUntil { findViewById<LinearLayout>(R.id.main_tab_bar).childCount == 4 }
        findViewById<LinearLayout>(R.id.main_tab_bar).getChildAt(1).performClick()
        waitUntil { findViewById<TextView>(R.id.tv_location) != null }
        // Returns the header's degree text first, then its location text.
        return listOf(R.id.tv_degree, R.id.tv_location).map { findViewById<TextView>(it).text.toString() }
    }

    @Test
    fun theStartedAppShowsTheWeatherOfTheFixesDistrictInTheTitleBarAndTheServicesHeader() {
        val main = startAt(32.6, 105.2)
        // The title bar shows a temperature range, while the services header below shows a single
        // degree value, 16.
        waitUntil { main.findViewById<TextView>(R.id.weather_degrees)?.text?.toString() == "9-20℃" }
        assertEquals(listOf("16", "广元市-青川县"), main.servicesHeader())
    }

    @Test
    fun aFreshInstallLocatesOnlyOnceThePrivacyPolicyIsAgreedTo() {
        val main = startAt(32.6, 105.2, fresh = true)
        // The privacy dialog is recognised by its title, read from the AlertDialog's title view.
        waitUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.findViewById<TextView>(R.id.alertTitle)?.text?.toString() == "隐私政策" }
        settle(1_000)
        // A second after the dialog appears, no weather is stored yet, because nothing is located
        // before consent.
        assertNull(TenantOwner.instance.weather)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // After the policy is agreed to, locating runs and the title bar gets its weather.
        waitUntil { main.findViewById<TextView>(R.id.weather_degrees)?.text?.toString() == "9-20℃" }
    }

    @Test
    fun aFixAtNoKnownPlaceLeavesTheServicesHeaderWithoutWeather() {
        // A location at 0,0 leaves the header's placeholders: -- for the degree and 获取位置 for the
        // place.
        assertEquals(listOf("--", "获取位置"), startAt(0.0, 0.0).servicesHeader())
    }

    @Test
    fun aFixGivesTheWeatherStoredAndPostedAndLocatingAgainAfterStopWorks() {
        val app = RuntimeEnvironment.getApplication()
        val activity = hostActivity()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val system = app.getSystemService(SystemLocation::class.java)
        shadowOf(system).setLastKnownLocation(SystemLocation.GPS_PROVIDER, Location(SystemLocation.GPS_PROVIDER).apply {
            latitude = 32.5
            longitude = 105.25
        })
        // Unlike startAt, this test also enables the GPS provider, alongside setting its last
        // location.
        shadowOf(system).setProviderEnabled(SystemLocation.GPS_PROVIDER, true)
        // The manager outlives each test's app; stopping drops its client, so a new one is built.
        val manager = LocationManager.getInstance().apply { stopLocation() }
        val posted = mutableListOf<WeatherLiveModel>()
        // observeForever needs no lifecycle owner, so every forecast posted is collected here.
        manager.forecastWeather.observeForever { posted += it }
        var fixes = 0
        manager.startLocation(activity, { fixes++ })
        // Idling the main looper delivers the location, and exactly one callback is expected.
        ShadowLooper.idleMainLooper()
        assertEquals(1, fixes)
        // The location attribute is written longitude first, then latitude.
        assertEquals("105.25,32.5", StatisticsManager.instance.userAttributes["location"])

        val today = LocalDayWeatherForecast("晴", "多云", "20", "9")
        // Feeds a forecast straight into the manager's search callback with code 1000. Today's
        // entry carries day 20 and night 9, and its second weather text comes back as the night
        // weather.
        manager.onWeatherForecastSearched(LocalWeatherForecastResult(LocalWeatherForecast("青川县", listOf(today))), 1000)
        ShadowLooper.idleMainLooper()
        assertEquals("20" to "9", TenantOwner.instance.weather?.let { it.dayTemp to it.nightTemp })
        assertEquals("多云", posted.last().nightWeather)
        // The posted day weather is one that WeatherUtils has an icon for.
        assertNotNull(WeatherUtils.getWeatherIcon(true, posted.last().dayWeather))

        manager.stopLocation()
        // After a stop, a new start builds a new client and delivers a second location, which
        // makes the count 2.
        manager.startLocation(activity, { fixes++ })
        ShadowLooper.idleMainLooper()
        assertEquals(2, fixes)
    }

    @Test
    fun noFixClearsTheStoredWeather() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        TenantOwner.instance.weather = WeatherLiveModel(city = "广元市", dayTemp = "20")
        // This test sets no last known location, so locating gets none, and the stored weather is
        // cleared to an empty WeatherLiveModel.
        LocationManager.getInstance().apply { stopLocation() }.startLocation(hostActivity())
        ShadowLooper.idleMainLooper()
        assertEquals(WeatherLiveModel(), TenantOwner.instance.weather)
    }
}
