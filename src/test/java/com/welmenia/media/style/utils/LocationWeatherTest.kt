package com.welmenia.media.style.utils

import android.Manifest
import android.location.Location
import com.amap.api.services.weather.LocalDayWeatherForecast
import com.amap.api.services.weather.LocalWeatherForecast
import com.amap.api.services.weather.LocalWeatherForecastResult
import com.welmenia.media.model.WeatherLiveModel
import com.welmenia.media.style.hostActivity
import com.welmenia.media.style.utils.location.LocationManager
import com.welmenia.media.style.utils.tracker.StatisticsManager
import com.welmenia.media.utils.TenantOwner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import android.location.LocationManager as SystemLocation

@RunWith(RobolectricTestRunner::class)
class LocationWeatherTest {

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
        shadowOf(system).setProviderEnabled(SystemLocation.GPS_PROVIDER, true)
        // The manager outlives each test's app; stopping drops its client, so a new one is built.
        val manager = LocationManager.getInstance().apply { stopLocation() }
        val posted = mutableListOf<WeatherLiveModel>()
        manager.forecastWeather.observeForever { posted += it }
        var fixes = 0
        manager.startLocation(activity, { fixes++ })
        ShadowLooper.idleMainLooper()
        assertEquals(1, fixes)
        assertEquals("105.25,32.5", StatisticsManager.instance.userAttributes["location"])

        val today = LocalDayWeatherForecast("晴", "多云", "20", "9")
        manager.onWeatherForecastSearched(LocalWeatherForecastResult(LocalWeatherForecast("青川县", listOf(today))), 1000)
        ShadowLooper.idleMainLooper()
        assertEquals("20" to "9", TenantOwner.instance.weather?.let { it.dayTemp to it.nightTemp })
        assertEquals("多云", posted.last().nightWeather)
        assertNotNull(WeatherUtils.getWeatherIcon(true, posted.last().dayWeather))

        manager.stopLocation()
        manager.startLocation(activity, { fixes++ })
        ShadowLooper.idleMainLooper()
        assertEquals(2, fixes)
    }

    @Test
    fun noFixClearsTheStoredWeather() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        TenantOwner.instance.weather = WeatherLiveModel(city = "广元市", dayTemp = "20")
        LocationManager.getInstance().apply { stopLocation() }.startLocation(hostActivity())
        ShadowLooper.idleMainLooper()
        assertEquals(WeatherLiveModel(), TenantOwner.instance.weather)
    }
}
