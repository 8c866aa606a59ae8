package com.welmenia.media.utils.upload

import com.drake.net.component.Progress
import com.welmenia.media.model.UploadModel

/**
 * Holds the callbacks set inside an upload block; a callback left unset is not invoked.
 */
class UploadDsl {

    /**
     * The setters are private, so only the block functions below assign; a later call replaces the
     * earlier callback.
     */
    internal var onProgress: ((progress: Progress) -> Unit)? = null
        private set
    internal var onSuccess: ((models: List<UploadModel>) -> Unit)? = null
        private set
    internal var onFailure: ((msg: String) -> Unit)? = null
        private set

    /** 进度回调 */
    fun onProgress(block: (progress: Progress) -> Unit) {
        this.onProgress = block
    }

    /** 上传成功, one model per file in the order sent */
    fun onSuccess(block: (models: List<UploadModel>) -> Unit) {
        this.onSuccess = block
    }

    /** 上传失败 */
    fun onFailure(block: (msg: String) -> Unit) {
        this.onFailure = block
    }
}
