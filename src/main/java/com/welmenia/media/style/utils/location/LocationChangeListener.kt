package com.welmenia.media.style.utils.location

import com.amap.api.location.AMapLocation

/**
 * Told of each successful fix LocationManager gets.
 */
fun interface LocationChangeListener {
    /**
     * A fun interface, so a Kotlin lambda can be passed as the listener.
     */
    fun onLocationChange(location: AMapLocation)
}
