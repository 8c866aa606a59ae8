/*
 * Sets up a multi-layout title bar. Once the layout is inflated, it looks up each optional child
 * view with a safe cast, picks dark or light icons from SkinTheme.isTopDark(), and sends throttled
 * clicks to callbacks stored in a TitleBarDsl. customStyle decides which optional control appears:
 * 1 shows the weather area, and 2 to 5 each give the custom access view its own icon and action.
 * Weather is drawn once from the tenant's cached value and again whenever the location manager's
 * forecast emits. viewWeather turns each value into a temperature range or a placeholder.
 */
package com.welmenia.media.style.widget.titlebar

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.Fragment
import com.welmenia.media.extensions.throttleClick
import com.welmenia.media.factory.imageLoaderOf
import com.welmenia.media.factory.imageloader.ImageLoaderService
import com.welmenia.media.global.GlobalConfig
import com.welmenia.media.model.WeatherLiveModel
import com.welmenia.media.style.R
import com.welmenia.media.style.model.TopNavigationModel
import com.welmenia.media.style.utils.WeatherUtils
import com.welmenia.media.style.utils.location.LocationManager
import com.welmenia.media.theme.SkinTheme
import com.welmenia.media.utils.TenantOwner
import com.welmenia.media.widget.toolbar.TitleBarMultiLayout

/**
 * The inflation callback reads fragment.viewLifecycleOwner and requireContext, so the fragment
 * must have a view and a context when that callback runs, or those calls throw.
 */
fun TitleBarMultiLayout.bindLayout(fragment: Fragment, customStyle: Int, customEntity: TopNavigationModel?, dsl: TitleBarDsl.() -> Unit) {
    val builder = TitleBarDsl()
    // The DSL runs before the callback is registered, so every click handler wired below sees the
    // caller's configured callbacks.
    dsl.invoke(builder)
    onLayoutInflater { _ ->
        //天气
        val weatherIcon = findViewById<View>(R.id.weather_icon) as? AppCompatImageView
        val weatherText = findViewById<View>(R.id.weather_degrees) as? AppCompatTextView
        //台标
        val logo = findViewById<View>(R.id.logo) as? AppCompatImageView
        //地图
        val position = findViewById<View>(R.id.position) as? AppCompatImageView
        //搜索
        val searchIcon = findViewById<View>(R.id.search_icon) as? AppCompatImageView
        //主题
        val topDark = SkinTheme.isTopDark()
        val search = findViewById<View>(R.id.search) as? LinearLayoutCompat
        // The search click is bound only if the search container exists, and the search icon is
        // tinted only inside that case.
        search?.also {
            it.throttleClick { builder.searchClick() }
            searchIcon?.also {
                it.setImageResource(if (topDark) R.mipmap.icon_com_search_24 else R.mipmap.icon_com_search_24_white)
            }
        }
        (findViewById<View>(R.id.mine) as? AppCompatImageView)?.also {
            it.setImageResource(if (topDark) R.mipmap.icon_com_mine_top else R.mipmap.icon_com_mine_top_white)
            it.throttleClick { builder.mineClick() }
        }
        (findViewById<View>(R.id.logo_root) as? LinearLayoutCompat)?.also {
            position?.also {
                it.setImageResource(if (topDark) R.mipmap.icon_com_position_gray_16 else R.mipmap.icon_com_position_white_16)
            }
            SkinTheme.setLogo(logo, SkinTheme.LogoType.TITLE_BAR, topDark)
            it.throttleClick { builder.logoClick() }
        }
        (findViewById<View>(R.id.weather_root) as? LinearLayoutCompat)?.also { root ->
            root.visibility = if (customStyle == 1) {
                View.VISIBLE
            } else {
                View.GONE
            }
            root.throttleClick { builder.weatherClick() }
            weatherText?.setTextColor(SkinTheme.topFontColor())
            // Cached tenant weather is drawn at once. The observer below redraws on every forecast
            // value, bound to the fragment's view lifecycle rather than the fragment's own.
            TenantOwner.instance.weather?.also { weather ->
                viewWeather(fragment.requireContext(), topDark, weather, weatherText, weatherIcon)
            }
            LocationManager.getInstance().forecastWeather.observe(fragment.viewLifecycleOwner) { weather ->
                viewWeather(fragment.requireContext(), topDark, weather, weatherText, weatherIcon)
            }
        }

        (findViewById<View>(R.id.custom_access_view) as? AppCompatImageView)?.also {
            when (customStyle) {
                2 -> {
                    it.visibility = View.VISIBLE
                    it.setImageResource(if (topDark) R.mipmap.icon_com_newspaper_24 else R.mipmap.icon_com_newspaper_24_white)
                    it.throttleClick { builder.newspaperClick() }
                }
                3 -> {
                    // Style 3 uses INVISIBLE, which keeps the view's layout space, when the entity
                    // is null or has no publish menu. The click still passes the possibly null
                    // entity.
                    it.visibility = if (customEntity?.publishMenuList.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
                    imageLoaderOf().loadImage(it, if (topDark) customEntity?.blackIconUrl else customEntity?.whiteIconUrl)
                    it.throttleClick { builder.publishMenuClick(customEntity) }
                }
                4 -> {
                    it.visibility = View.VISIBLE
                    it.setImageResource(if (topDark) R.mipmap.icon_com_scan_black_24 else R.mipmap.icon_com_scan_white_24)
                    it.throttleClick { builder.scanClick() }
                }
                5 -> {
                    it.visibility = View.VISIBLE
                    // The tenant is compared with a fixed constant to choose between two toggle
                    // icon sets, each with a dark and a white variant.
                    val check = GlobalConfig.instance.tenant == "YTMyMDA="
                    val icon = if (topDark) {
                        if (check) R.mipmap.icon_com_toggle_hw_24 else R.mipmap.icon_com_toggle_zw_24
                    } else {
                        if (check) R.mipmap.icon_com_toggle_hw_white_24 else R.mipmap.icon_com_toggle_zw_white_24
                    }
                    it.setImageResource(icon)
                    it.throttleClick { builder.toggleClick() }
                }
                else -> {
                    // Any other style, such as 0 or 1, hides this view but keeps its space in the
                    // layout.
                    it.visibility = View.INVISIBLE
                }
            }
        }
    }
}

/**
 * Both branches make the text visible, so a null weather shows the "--" placeholder instead of
 * hiding the field.
 */
private fun viewWeather(context: Context, topDark: Boolean, weather: WeatherLiveModel?, weatherText: TextView?, weatherIcon: ImageView?) {
    if (weather != null) {
        weatherText?.visibility = View.VISIBLE
        // For example, nightTemp 12 and dayTemp 20 give "12-20℃". The icon follows the day or
        // night condition according to WeatherUtils.isDay().
        weatherText?.text = "${weather.nightTemp}-${weather.dayTemp}℃"
        WeatherUtils.getWeatherIcon(topDark, if (WeatherUtils.isDay()) weather.dayWeather else weather.nightWeather)?.also { drawable ->
            weatherIcon?.setImageDrawable(drawable)
        }
    } else {
        weatherText?.visibility = View.VISIBLE
        weatherText?.text = "--"
        // Without weather data, the single-argument overload supplies the icon, which is applied
        // only if it returns non-null.
        WeatherUtils.getWeatherIcon(topDark)?.also { drawable ->
            weatherIcon?.setImageDrawable(drawable)
        }
    }
}
