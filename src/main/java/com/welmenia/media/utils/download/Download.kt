/*
 * Downloads a file into a chosen directory and reports progress, completion and errors through
 * callbacks that the caller registers on a DownloadDsl. When a download succeeds, the URL after
 * PathUtils.absolutePath is stored in MMKVHelper as the key for the saved file's absolute path.
 * getDownloadFilePath reads that path back with the same normalization, so a lookup only matches
 * if both sides use the same key.
 */
package com.welmenia.media.utils.download

import com.drake.net.Get
import com.drake.net.component.Progress
import com.drake.net.interfaces.ProgressListener
import com.welmenia.media.utils.MMKVHelper
import com.welmenia.media.utils.PathUtils
import com.welmenia.media.utils.download.dir.ISavePath
import com.welmenia.media.utils.download.dir.PrivateFileDir
import java.io.File
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 下载文件，成功后记录文件地址
 */
fun CoroutineScope.download(
    url: String,
    savePath: ISavePath = PrivateFileDir,
    dsl: DownloadDsl.() -> Unit
) {

    // onComplete and onError are invoked from this coroutine on the main dispatcher, and await
    // suspends it rather than blocking.
    launch(Dispatchers.Main) {

        // The builder block runs once, before the request, so the callbacks must be registered
        // inside dsl.
        val downloadDsl = DownloadDsl().apply(dsl)

        try {
            // The target directory and any missing parents are created before the request writes
            // into it.
            val dirFile = File(savePath.dir)
            if (!dirFile.exists()) {
                dirFile.mkdirs()
            }
            // The normalized URL is both the request address and the storage key.
            val savedUrl = PathUtils.absolutePath(url)

            val file = Get<File>(savedUrl, null) {
                setDownloadDir(savePath.dir)
                addDownloadListener(object : ProgressListener() {
                    override fun onProgress(p: Progress) {
                        downloadDsl.onProgress?.invoke(p)
                    }
                })
            }.await()

            // onComplete runs before the path is stored, so if onComplete throws, the catch
            // reports the error through onError and no path is recorded.
            downloadDsl.onComplete?.invoke(file)
            MMKVHelper.instance.putDocFilePath(savedUrl, file.absolutePath)

        } catch (t: Throwable) {
            // Cancellation of the scope is not a failure and goes on up.
            if (t is CancellationException) throw t
            // A null message is passed as an empty string.
            downloadDsl.onError?.invoke(t.message ?: "")
            t.printStackTrace()
        }
    }
}

/**
 * 取出己下载的文件地址
 */
fun String.getDownloadFilePath(): String? {
    // An empty receiver returns null without reading storage.
    return if (this.isNotEmpty()) {
        MMKVHelper.instance.getDocFilePath(PathUtils.absolutePath(this))
    } else {
        null
    }
}
