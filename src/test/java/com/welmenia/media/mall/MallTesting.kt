package com.welmenia.media.mall

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import com.welmenia.media.testing.Backend
import com.welmenia.media.testing.awaitRoutes
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Starts the back end. */
fun startMall() {
    Backend.start()
}

/** Creates and shows activity with intent's extras, once the app's routes are in. */
fun <T : Activity> launch(type: Class<T>, intent: Intent = Intent()): T {
    // Routes are read on another thread by the Application's TheRouter.init, so screens opened by
    // route must wait for them.
    awaitRoutes()
    // Binds the intent to type, so callers can pass a bare Intent holding only extras.
    intent.setClass(RuntimeEnvironment.getApplication(), type)
    return Robolectric.buildActivity(type, intent).setup().get()
}

/** Clicks view once the throttle interval has passed. */
fun tap(view: View) {
    // Moves the clock on 600 ms so that a click guard dropping quick repeats lets this click
    // through.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
    view.performClick()
}

/** The intent of the last activity the app started. */
fun nextStarted(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

/** The content view of activity, for its binding's bind(). */
val Activity.content: View get() = findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0)
