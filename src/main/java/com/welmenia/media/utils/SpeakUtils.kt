package com.welmenia.media.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Reads a list of sentences aloud with the system's speech engine, one after another; pause stops
 * within a sentence and resume starts that sentence again. The engine shuts down with the screen.
 */
class SpeakUtils(private val context: Context) : DefaultLifecycleObserver {
    /**
     * Engine callbacks come on another thread and are moved to the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var tts: TextToSpeech? = null
    private var ready = false
    private var speaking = false
    private var sentences = listOf<String>()
    private var index = 0
    private var onComplement: (() -> Unit)? = null

    private val progress = object : UtteranceProgressListener() {
        override fun onStart(utteranceId: String?) {}

        override fun onDone(utteranceId: String?) {
            handler.post {
                // Utterance ids are sentence indexes, so a late callback for a stopped sentence or
                // an earlier list is ignored.
                if (speaking && utteranceId == index.toString()) {
                    index++
                    speakCurrent()
                }
            }
        }

        @Deprecated("Deprecated in Java")
        override fun onError(utteranceId: String?) = onDone(utteranceId)
    }

    /** What runs when the last sentence has been read. */
    fun setOnComplement(action: () -> Unit) {
        onComplement = action
    }

    fun speakList(list: List<String>) {
        sentences = list
        // Starts over from the first sentence.
        index = 0
        resume()
    }

    fun pause() {
        speaking = false
        // Stops the current sentence. speaking=false keeps its late onDone from moving on.
        tts?.stop()
    }

    fun resume() {
        speaking = true
        speakCurrent()
    }

    private fun speakCurrent() {
        // The engine is created on first use. Its init callback retries once it is ready. The
        // application context keeps the engine from holding on to the screen.
        val engine = tts ?: TextToSpeech(context.applicationContext) { status ->
            ready = status == TextToSpeech.SUCCESS
            if (ready) speakCurrent()
        }.also {
            it.setOnUtteranceProgressListener(progress)
            tts = it
        }
        if (!ready || !speaking) return
        // Also reached at once for an empty list.
        if (index >= sentences.size) {
            speaking = false
            onComplement?.invoke()
            return
        }
        // QUEUE_FLUSH drops anything still queued, so only the current sentence plays.
        engine.speak(sentences[index], TextToSpeech.QUEUE_FLUSH, null, index.toString())
    }

    /**
     * This runs only when the instance observes a lifecycle. A later resume() creates a new
     * engine.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        speaking = false
        ready = false
        tts?.shutdown()
        tts = null
    }

    companion object {
        /** Whether articles can be read aloud: the engine is the system's own. */
        @JvmStatic
        fun isIFlytekEnable(): Boolean = true
    }
}
