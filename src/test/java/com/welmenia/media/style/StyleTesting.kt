package com.welmenia.media.style

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.welmenia.media.testing.visibleTexts
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * A bare activity for views and dialogs that need one.
 */
fun hostActivity(): AppCompatActivity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

/** The dialog shown last, laid out, if it still shows. */
fun shownDialog(): Dialog? {
    shadowOf(Looper.getMainLooper()).idle()
    // Null when no dialog was shown or the last one has closed.
    return ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
}

/** The text of the last toast (ToastUtils shows its text in the toast's own view). */
fun lastToast(): String? {
    shadowOf(Looper.getMainLooper()).idle()
    // When the toast's own text is empty, the first text found in its view is used.
    return ShadowToast.getLatestToast()?.let { toast ->
        ShadowToast.getTextOfLatestToast()?.takeIf { it.isNotEmpty() } ?: toast.view?.let { textIn(it) }
    }
}

fun Dialog.texts(): List<String> = visibleTexts(window!!.decorView)

/** Taps the view showing text (or its clickable parent), after the throttle interval has passed. */
fun Dialog.tap(text: String) {
    // One second passes before every tap, so taps in a row are never throttled.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    var view: View? = find(window!!.decorView, text) ?: error("no \"$text\" in ${texts()}")
    // Climbs to the nearest parent with a click listener. If there is none, the !! below throws.
    while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
    view!!.performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

/**
 * Depth-first: the first TextView wins, even if its text is empty.
 */
private fun textIn(view: View): String? = (view as? TextView)?.text?.toString()
    ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { textIn(g.getChildAt(it)) } }

private fun find(view: View, text: String): View? = when {
    // Matches the exact text, and only on views that are shown.
    view is TextView && view.text.toString() == text && view.isShown -> view
    view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
    else -> null
}
