package com.welmenia.media.utils

import com.welmenia.media.model.WeatherLiveModel

/**
 * What the app holds for the current tenant while it runs: the located weather.
 */
class TenantOwner private constructor() {
    @Volatile
    var weather: WeatherLiveModel? = null

    companion object {
        /**
         * Lets Java callers reach it as TenantOwner.getInstance().
         */
        @JvmStatic
        val instance: TenantOwner by lazy { TenantOwner() }
    }
}
