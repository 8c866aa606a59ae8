/*
 * Declares callbacks that annotation-driven lifecycle dispatch calls: onForeground on ON_START and
 * onBackground on ON_STOP.
 */
package com.welmenia.media.global

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

interface GlobalLifecycleObserver : LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onForeground()

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onBackground()
}
