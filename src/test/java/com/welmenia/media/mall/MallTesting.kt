package com.welmenia.media.mall

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import com.welmenia.media.testing.Backend
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Starts the back end and lets TheRouter find the mall's routes. */
fun startMall() {
    Backend.start()
    a.RouterMap__TheRouter__1532312265.addRoute()
    // The flag is internal to TheRouter; its JVM setter is public.
    Class.forName("com.therouter.router.RouteMapKt").getMethod("setInitedRouteMap", Boolean::class.javaPrimitiveType).invoke(null, true)
}

/** Creates and shows activity with intent's extras, injecting its routed fields with inject first. */
fun <T : Activity> launch(type: Class<T>, intent: Intent = Intent(), inject: (T) -> Unit = {}): T {
    intent.setClass(RuntimeEnvironment.getApplication(), type)
    val controller = Robolectric.buildActivity(type, intent)
    inject(controller.get())
    return controller.setup().get()
}

/** Clicks view once the throttle interval has passed. */
fun tap(view: View) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
    view.performClick()
}

/** The intent of the last activity the app started. */
fun nextStarted(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

/** The content view of activity, for its binding's bind(). */
val Activity.content: View get() = findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0)
