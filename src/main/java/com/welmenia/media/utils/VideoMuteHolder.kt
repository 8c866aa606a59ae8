package com.welmenia.media.utils

/**
 * Whether videos play muted, kept while the app runs; the shared player manager is told again
 * each time a source is prepared.
 */
class VideoMuteHolder private constructor() {
    /**
     * Not stored, so every start of the app begins unmuted.
     */
    var isMute = false

    companion object {
        val instance: VideoMuteHolder by lazy { VideoMuteHolder() }
    }
}
