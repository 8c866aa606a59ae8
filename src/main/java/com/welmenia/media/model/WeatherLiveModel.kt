package com.welmenia.media.model

/**
 * The located place with its live weather and today's forecast; every field empty until known.
 */
data class WeatherLiveModel(
    var province: String? = null,
    var city: String? = null,
    var district: String? = null,
    var humidity: String? = null,
    var temperature: String? = null,
    var weather: String? = null,
    var windDirection: String? = null,
    var windPower: String? = null,
    var dayTemp: String? = null,
    var nightTemp: String? = null,
    var dayWeather: String? = null,
    var nightWeather: String? = null
)
