/*
 * Helpers for the platform tests. started() turns the most recently started intent into a set-up
 * Robolectric activity and remembers that intent. choose() relies on that remembered intent to
 * hand a picker's result back to the screen that asked for it. posts() and str() read the back
 * end's platform posts as JSON.
 */
package com.welmenia.media.platform

import android.app.Activity
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.google.gson.JsonObject
import com.welmenia.media.news.tapRow
import com.welmenia.media.news.waitForText
import com.welmenia.media.testing.Backend
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

const val APPEAL = "东风路小区门口的路灯坏了一个月，晚上出行不便。"
const val REPORT = "乔庄河边发现大量垃圾，希望有关部门清理。"
const val SOCIAL = "今晚散步发现河堤的路灯不亮了。"

/** The activity started last. */
fun started(): Activity {
    // nextStartedActivity takes the intent off the queue, so each call gets the next pending
    // start; the !! throws if none is queued.
    val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity!!
    @Suppress("UNCHECKED_CAST")
    val type = Class.forName(intent.component!!.className) as Class<Activity>
    return Robolectric.buildActivity(type, intent).setup().get().also { lastIntent = intent }
}

/**
 * Set by started() and read by choose(), which answers the picker's intent as the request.
 */
private var lastIntent: android.content.Intent? = null

/** A screen showing fragment. */
fun host(fragment: Fragment): AppCompatActivity {
    val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    // commitNow() attaches the fragment before returning, so its view exists when the caller looks
    // it up.
    activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    return activity
}

/** Opens a picker with view and hands back the row named name. */
fun Activity.choose(view: View, name: String) {
    com.welmenia.media.style.comment.tap(view)
    val picker = started()
    val asked = lastIntent
    picker.waitForText(name)
    picker.tapRow(name)
    // Delivers the picker's result code and data to this activity as the answer to the intent that
    // opened the picker.
    shadowOf(this).receiveResult(asked, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
}

fun posts(): List<JsonObject> = Backend.server.area("platform").getAsJsonArray("posts").map { it.asJsonObject }

/**
 * Returns null for a missing key and for a JSON null alike.
 */
fun JsonObject.str(name: String): String? = get(name)?.takeUnless { it.isJsonNull }?.asString
