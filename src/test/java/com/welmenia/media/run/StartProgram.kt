package com.welmenia.media.run

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import com.welmenia.media.main.ui.activitys.launcher.LauncherActivity
import com.welmenia.media.testing.Backend
import com.welmenia.media.testing.savePng
import com.welmenia.media.testing.visibleTexts
import com.welmenia.media.testing.settle
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * Starts the program as a person would: the back end's stand-in, then the launcher screen, then
 * each screen it opens; prints what each shows and writes it to run-output/<n>-<screen>.png.
 * Run with the README's start command.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartProgram {
    companion object {
        /** Before the Application starts, which reads the back end's address. */
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // Printed so the run's log shows where the app sends its requests.
            println("Back end's stand-in at ${Backend.start().url}")
        }
    }

    @Test
    fun start() {
        var activity: Activity = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        var step = 1
        // Ends when a screen starts no other screen. Each started intent is built into the next
        // activity.
        while (true) {
            // Time for the screen to get its data and, for the launcher, to count down.
            settle(4_000)
            // Step is increased after use, so files are named 1-…, 2-… in order.
            show(activity, step++)
            // Dialogs are answered after the picture is taken, so the picture still shows them.
            agreeToAgreements()
            val next: Intent = shadowOf(activity.application).nextStartedActivity ?: break
            val type = Class.forName(next.component!!.className).asSubclass(Activity::class.java)
            activity = Robolectric.buildActivity(type, next).setup().get()
        }
    }

    /** A fresh install is asked to agree to the agreements; the run prints each and agrees. */
    private fun agreeToAgreements() {
        // getShownDialogs keeps dismissed dialogs too, so only the showing ones are kept. Newest
        // first, so a dialog on top is agreed before the one beneath it.
        ShadowDialog.getShownDialogs().filter { it.isShowing }.reversed().forEach { dialog ->
            println("== Dialog")
            // Every showing dialog must be an AlertDialog; any other kind fails the cast.
            visibleTexts(dialog.window!!.decorView).forEach { println("   $it") }
            (dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
    }

    private fun show(activity: Activity, step: Int) {
        val name = activity.javaClass.simpleName
        println("== Screen $step: $name")
        visibleTexts(activity.window.decorView).forEach { println("   $it") }
        val file = File("run-output/$step-$name.png")
        activity.savePng(file)
        println("   (picture: ${file.path})")
    }
}
