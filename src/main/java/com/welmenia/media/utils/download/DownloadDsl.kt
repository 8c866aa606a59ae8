/*
 * Holds the optional callbacks that a download registers in its builder block. Each setter
 * replaces any earlier block, and an unset callback stays null and is skipped by the caller.
 */
package com.welmenia.media.utils.download

import com.drake.net.component.Progress
import java.io.File

class DownloadDsl {

    /**
     * Code in the module can read this, but only the functions below can set it.
     */
    internal var onProgress: ((progress: Progress) -> Unit)? = null
        private set
    internal var onError: ((msg: String) -> Unit)? = null
        private set
    internal var onComplete: ((file: File) -> Unit)? = null
        private set

    /** 进度回调 */
    fun onProgress(block: (progress: Progress) -> Unit) {
        this.onProgress = block
    }

    /** 异常回调 */
    fun onError(block: (msg: String) -> Unit) {
        this.onError = block
    }

    /** 下载成功 */
    fun onComplete(block: (file: File) -> Unit) {
        this.onComplete = block
    }

}
