package com.welmenia.media.center

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.welmenia.media.model.UserInfoModel
import com.welmenia.media.testing.Backend
import com.welmenia.media.utils.UserSaved
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.util.UUID

/** A user made in the back end's stand-in for one test; the app is signed in as that user. */
fun signIn(nickName: String? = "测试用户", avatar: String? = null, boundTo: String? = null): UserInfoModel {
    // Eight random characters keep users from different tests apart in the shared Backend.
    val id = UUID.randomUUID().toString().take(8)
    // "139" plus eight digits makes an 11-digit phone number.
    val user = UserInfoModel("t$id", "token-$id", nickName, avatar, null, "139${(10000000..99999999).random()}",
        listOfNotNull(boundTo?.let { UserInfoModel.ThirdPartyInfo(it, true) }).toMutableList())
    val server = Backend.start()
    // Same lock as every other read and write of the server's data.
    synchronized(server) { server.area("center").getAsJsonArray("users").add(Gson().toJsonTree(user)) }
    // Signs in on the app side only; no login request is sent.
    UserSaved.userInfo = user
    return user
}

fun signOut() {
    UserSaved.userInfo = null
}

/** The stand-in's record of the user. */
fun serverUser(userId: String?): JsonObject = Backend.start().let { server ->
    synchronized(server) {
        // first throws when no user has this id, which fails the test.
        server.area("center").getAsJsonArray("users").map { it.asJsonObject }.first { it.get("userId").asString == userId }
    }
}

fun nextStartedActivity(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

/** Clicks the view once the clock has passed the app's double-click guard (500 ms). */
fun tap(view: View) {
    // 600 ms is past the 500 ms guard, so the click is not dropped as a double click.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
    view.performClick()
}

/** Clicks the text view showing text in the dialog shown last. */
fun clickInLatestDialog(text: String) {
    // Either !! fails the test when there is no dialog or no matching text.
    val root = ShadowDialog.getLatestDialog().window!!.decorView
    tap(findText(root, text)!!)
}

fun findText(view: View, text: String): TextView? = when {
    view is TextView && view.text.toString() == text -> view
    // Depth-first; the first match in child order wins.
    view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
    else -> null
}
