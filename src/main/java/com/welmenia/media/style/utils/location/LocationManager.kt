/*
 * Wraps AMap single-fix location and weather lookups in one process-wide instance. startLocation
 * records consent, stores the context and listener, creates a fresh WeatherLiveModel and builds
 * the client once. It then asks for the "location" permission and starts locating only when it is
 * granted. A good fix goes to the listener, fills province, city and district, sends live and
 * forecast queries for the district and tracks coordinates. Both weather callbacks write into the
 * one shared model, store it on TenantOwner and post it, so each post carries whatever fields
 * earlier replies already filled in.
 */
package com.welmenia.media.style.utils.location

import android.content.Context
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.services.core.ServiceSettings
import com.amap.api.services.weather.LocalWeatherForecastResult
import com.amap.api.services.weather.LocalWeatherLiveResult
import com.amap.api.services.weather.WeatherSearch
import com.amap.api.services.weather.WeatherSearchQuery
import com.blankj.utilcode.util.Utils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.jeremyliao.liveeventbus.core.Observable
import com.welmenia.media.model.WeatherLiveModel
import com.welmenia.media.style.utils.permission.isAlreadyRequestPermission
import com.welmenia.media.style.utils.permission.isGrantedPermission
import com.welmenia.media.style.utils.permission.requestPermission
import com.welmenia.media.style.utils.tracker.AttModel
import com.welmenia.media.style.utils.tracker.StatisticsManager
import com.welmenia.media.utils.TenantOwner

class LocationManager : AMapLocationListener, WeatherSearch.OnWeatherSearchListener {

    private var mContext: Context? = null

    private var mLocationClient: AMapLocationClient? = null

    private var mLocationOption: AMapLocationClientOption? = null

    private var mIsExplain = false

    private var mLocationChangeListener: LocationChangeListener? = null

    /**
     * Replaced on every startLocation and mutated in place by both weather callbacks, so live and
     * forecast fields end up on the same object.
     */
    private var mWeatherLiveModel: WeatherLiveModel? = null

    companion object {

        /**
         * 实时天气
         */
        private const val EVENT_KEY_WEATHER = "event_key_weather"

        /**
         * 天气预报
         */
        private const val EVENT_KEY_WEATHER_FORECAST = "event_key_forecast"

        @Volatile
        private var instance: LocationManager? = null

        @JvmStatic
        fun getInstance(): LocationManager {
            // Double-checked locking: the volatile read skips the lock once set, and the second
            // null check inside synchronized stops two racing first calls from each creating an
            // instance.
            return instance ?: synchronized(this) {
                instance ?: LocationManager().also { instance = it }
            }
        }

        /**
         * 隐私政策
         */
        fun updatePrivacy(context: Context) {
            // Both SDKs are told the notice was shown and agreed with fixed true values;
            // startLocation calls this before init builds the client.
            AMapLocationClient.updatePrivacyShow(context, true, true)
            // 同意隐私政策
            AMapLocationClient.updatePrivacyAgree(context, true)
            //  搜索SDK
            ServiceSettings.updatePrivacyShow(context, true, true)
            ServiceSettings.updatePrivacyAgree(context, true)
        }
    }

    fun startLocation(
        context: Context,
        listener: LocationChangeListener? = null,
        isExplain: Boolean = false
    ) {
        updatePrivacy(context)
        mContext = context
        // A new model per start means fields from an earlier run are not carried into the next
        // weather post.
        mWeatherLiveModel = WeatherLiveModel()
        mLocationChangeListener = listener
        mIsExplain = isExplain
        init(context)
    }

    private fun init(context: Context) {
        // The client is built only while the field is null, so a repeat startLocation keeps the
        // first context and options and only re-runs the permission check.
        if (mLocationClient == null) {
            mLocationClient = AMapLocationClient(context)
            // 设置定位监听
            mLocationClient?.setLocationListener(this)
            mLocationOption = AMapLocationClientOption()
            //设置定位模式为AMapLocationModeHight_Accuracy，高精度模式。
            mLocationOption?.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
            // With once-location on, each start yields one fix, after which the client stops on
            // its own; the 10000 ms interval is still written into the option.
            mLocationOption?.run {
                // 设置是否单次定位
                isOnceLocation = true
                // 设置定位间隔
                interval = 10000
            }
            mLocationClient?.setLocationOption(mLocationOption)
            mLocationClient?.disableBackgroundLocation(true)
        }
        checkLocationPermission()
    }

    private fun checkLocationPermission() {
        // Locating starts only in the grant callback; on denial nothing runs, so no fix, listener
        // call or weather reset follows.
        requestPermission("location") {
            onGranted {
                mLocationClient?.startLocation()
            }
            onDenied { }
            cxt = mContext
            explain = mIsExplain
        }
    }

    fun isGrantedLocation(): Boolean {
        return isGrantedPermission("location")
    }

    fun isAlreadyRequest(): Boolean {
        return isAlreadyRequestPermission("location")
    }

    /**
     * onDestroy releases the client and the field is cleared, so a later startLocation builds a
     * new one.
     */
    fun stopLocation() {
        mLocationClient?.stopLocation()
        mLocationClient?.onDestroy()
        mLocationClient = null
    }

    override fun onLocationChanged(location: AMapLocation?) {
        // Only errorCode 0 counts as a fix; any other code, or null, resets TenantOwner's weather
        // to an empty model without calling the listener.
        if (null != location && location.errorCode == 0) {
            mLocationChangeListener?.onLocationChange(location)
            mWeatherLiveModel?.run {
                province = location.province
                city = location.city
                district = location.district
            }
            // The district name is the city argument for both weather queries.
            requestWeather(location.district)
            // Longitude comes first, so a fix at 116.39 E, 39.9 N is sent as "116.39,39.9".
            StatisticsManager.instance.trackerUserUpdate(
                listOf(
                    AttModel.Location("${location.longitude},${location.latitude}")
                )
            )
        } else {
            TenantOwner.instance.weather = WeatherLiveModel()
        }
    }

    private fun requestWeather(district: String) {

        // 首先实例化Search对象, 参数:context
        val liveWeatherSearch =
            WeatherSearch(Utils.getApp().applicationContext).apply {
                // 实现WeatherSearch.OnWeatherSearchListener接口，用于接收天气搜索回调结果
                setOnWeatherSearchListener(this@LocationManager)
                // 然后实例化一个LocalWeatherQuery对象, 第一个参数:传入城市中文名或者高德的adcode
                // 第二个参数:WEATHER_TYPE_LIVE代表检索实况天气,WEATHER_TYPE_FORECAST代表检索天气预报
                setQuery(WeatherSearchQuery(district, WeatherSearchQuery.WEATHER_TYPE_LIVE))
                searchWeatherAsyn()
            }

        // Each WeatherSearch holds one query, so live and forecast use separate objects; both run
        // asynchronously and may answer in either order.
        WeatherSearch(Utils.getApp().applicationContext).apply {
            setOnWeatherSearchListener(this@LocationManager)
            setQuery(WeatherSearchQuery(district, WeatherSearchQuery.WEATHER_TYPE_FORECAST))
            searchWeatherAsyn()
        }
    }

    /**
     * 实时天气查询回调
     */
    override fun onWeatherLiveSearched(weatherLiveResult: LocalWeatherLiveResult?, resultCode: Int) {
        // Only resultCode 1000 is handled; a live reply with empty weather text leaves the model
        // and TenantOwner unchanged and posts nothing.
        if (resultCode == 1000) {
            if (weatherLiveResult != null) {
                weatherLiveResult.liveResult?.run {
                    if (weather.isNotEmpty()) {
                        mWeatherLiveModel?.humidity = humidity
                        mWeatherLiveModel?.temperature = temperature
                        mWeatherLiveModel?.weather = weather
                        mWeatherLiveModel?.windDirection = windDirection
                        mWeatherLiveModel?.windPower = windPower
                        mWeatherLiveModel?.let {
                            TenantOwner.instance.weather = it
                            liveWeather.post(it)
                        }
                    }
                }
            }
        }
    }

    /**
     * 天气预报回调
     */
    override fun onWeatherForecastSearched(forecast: LocalWeatherForecastResult?, resultCode: Int) {
        // resultCode is not checked here; only the first forecast entry is used, and a null or
        // empty list leaves everything untouched.
        forecast?.forecastResult?.weatherForecast?.getOrNull(0)?.run {
            mWeatherLiveModel?.nightTemp = nightTemp
            mWeatherLiveModel?.dayTemp = dayTemp
            mWeatherLiveModel?.dayWeather = dayWeather
            mWeatherLiveModel?.nightWeather = nightWeather
            mWeatherLiveModel?.let {
                TenantOwner.instance.weather = it
                forecastWeather.post(it)
            }
        }
    }

    /**
     * 实时天气
     */
    val liveWeather: Observable<WeatherLiveModel>
        get() = LiveEventBus.get(EVENT_KEY_WEATHER, WeatherLiveModel::class.java)

    /**
     * 天气预报
     */
    val forecastWeather: Observable<WeatherLiveModel>
        get() = LiveEventBus.get(EVENT_KEY_WEATHER_FORECAST, WeatherLiveModel::class.java)
}
