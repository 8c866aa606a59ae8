package com.welmenia.media.style.utils

import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.DrawableCompat
import com.welmenia.media.extensions.toColorInt
import com.welmenia.media.extensions.toDrawable
import com.welmenia.media.style.R
import java.util.Calendar

object WeatherUtils {

    /**
     * Day time is 6:00 to 18:00, when the day's weather is shown; the night's weather otherwise.
     */
    fun isDay(): Boolean = Calendar.getInstance().get(Calendar.HOUR_OF_DAY) in 6 until 18

    /**
     * The icon of a weather description (晴, 多云, 阴, 雨, 雪...), the cloud for any other or none;
     * dark for a light title bar (topDark true), white otherwise.
     */
    fun getWeatherIcon(topDark: Boolean, weather: String? = null): Drawable? {
        // Order matters: snow is tested before rain, and rain before sunny, so a text holding both
        // (such as 雨夹雪 or 晴转雨) gets the first icon that matches.
        val icon = when {
            weather == null -> R.drawable.ic_weather_cloudy
            weather.contains("雪") -> R.drawable.ic_weather_snow
            weather.contains("雨") -> R.drawable.ic_weather_rain
            weather.contains("晴") -> R.drawable.ic_weather_sunny
            else -> R.drawable.ic_weather_cloudy
        }
        // mutate() gives this drawable its own state, so the tint does not spread to other
        // drawables loaded from the same resource.
        return DrawableCompat.wrap(icon.toDrawable().mutate()).also {
            DrawableCompat.setTint(it, (if (topDark) R.color.app_main_text_color_90 else R.color.white).toColorInt())
        }
    }
}
