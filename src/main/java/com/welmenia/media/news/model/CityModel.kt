package com.welmenia.media.news.model

/**
 * A city the app serves, with the tenant that serves it.
 */
data class CityModel(
    val code: String?,
    val name: String?,
    val tenant: String?,
    val latitude: Double?,
    val longitude: Double?,
)
