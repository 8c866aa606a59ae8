/*
 * Provides two upload overloads: one takes picker media items and the other takes plain file
 * paths. Each sends all of its files in one form POST to the batch-upload endpoint, together with
 * shared credential and folder parameters. The response is parsed as a BaseModel holding a list of
 * UploadModel. A success result goes to onSuccess, and both a failure reported by the server and a
 * thrown error go to onFailure. The callbacks come from a new UploadDsl that the caller's block
 * configures once per call.
 */
package com.welmenia.media.utils.upload

import com.drake.net.Post
import com.drake.net.component.Progress
import com.drake.net.interfaces.ProgressListener
import com.drake.net.request.BodyRequest
import com.drake.net.request.MediaConst
import com.luck.picture.lib.entity.LocalMedia
import com.welmenia.media.global.GlobalConfig
import com.welmenia.media.model.BaseModel
import com.welmenia.media.model.UploadModel
import com.welmenia.media.utils.UserSaved
import java.io.File
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 上传文件
 */
fun CoroutineScope.upload(medias: List<LocalMedia>, dsl: UploadDsl.() -> Unit) {
    // The callbacks are invoked from this main-dispatcher coroutine, and await suspends it rather
    // than blocking.
    launch(Dispatchers.Main) {

        val uploadDsl = UploadDsl().apply(dsl)

        try {

            // A single request carries every file, and the type argument decides how the response
            // body is parsed.
            val result = Post<BaseModel<List<UploadModel>>>(uploadUrl(), null) {
                setHeadersAndParams()
                // Each item adds one file part and one name entry under the repeated keys, in list
                // order. An empty list sends only the shared parameters.
                medias.forEach { media ->
                    val file = File(media.realPath)
                    param("file", file)
                    param(KEY_UPLOAD_NAME, file.name)
                }
                addUploadListener(object : ProgressListener() {
                    override fun onProgress(p: Progress) {
                        uploadDsl.onProgress?.invoke(p)
                    }
                })
            }.await()

            // isSuccess and msg come from the parsed body, so a response that parses but reports
            // failure is not an exception.
            if (result.isSuccess) {
                // A missing data field becomes an empty list.
                uploadDsl.onSuccess?.invoke(result.data ?: emptyList())
            } else {
                uploadDsl.onFailure?.invoke(result.msg)
            }

        } catch (t: Throwable) {
            // Cancellation of the scope is not a failure and goes on up.
            if (t is CancellationException) throw t

            t.printStackTrace()

            // A null message is passed as an empty string.
            uploadDsl.onFailure?.invoke(t.message ?: "")
        }
    }
}

/**
 * 上传文件
 */
fun CoroutineScope.upload(filePaths: Array<String>, dsl: UploadDsl.() -> Unit) {
    // Follows the same flow as the media overload, but builds each File directly from a path
    // string.
    launch(Dispatchers.Main) {

        val uploadDsl = UploadDsl().apply(dsl)

        try {

            val result = Post<BaseModel<List<UploadModel>>>(uploadUrl(), null) {
                setHeadersAndParams()
                filePaths.forEach { path ->
                    val file = File(path)
                    param("file", file)
                    param(KEY_UPLOAD_NAME, file.name)
                }
                addUploadListener(object : ProgressListener() {
                    override fun onProgress(p: Progress) {
                        uploadDsl.onProgress?.invoke(p)
                    }
                })
            }.await()

            if (result.isSuccess) {
                uploadDsl.onSuccess?.invoke(result.data ?: emptyList())
            } else {
                uploadDsl.onFailure?.invoke(result.msg)
            }

        } catch (t: Throwable) {
            // Cancellation of the scope is not a failure and goes on up.
            if (t is CancellationException) throw t

            t.printStackTrace()

            uploadDsl.onFailure?.invoke(t.message ?: "")
        }
    }
}

/**
 * The path is joined to baseUrl with no separator, so baseUrl must end with a slash.
 */
private fun uploadUrl(): String {
    return GlobalConfig.instance.baseUrl + "file/file/client/batchUpload"
}

private const val KEY_UPLOAD_FOLDER = "folderId"
private const val KEY_UPLOAD_NAME = "originalFilename"
private const val KEY_UPLOAD_TYPE = "type"

/**
 * Sends the tenant, token and authorization values twice, once as headers and once as form
 * parameters, and fixes the folder and type parameters to "0".
 */
internal fun BodyRequest.setHeadersAndParams() {

    addHeader("tenant", GlobalConfig.instance.tenant)
    addHeader("token", UserSaved.token)
    addHeader("Authorization", GlobalConfig.instance.authorization)

    param("tenant", GlobalConfig.instance.tenant)
    param("token", UserSaved.token)
    param("Authorization", GlobalConfig.instance.authorization)

    param(KEY_UPLOAD_FOLDER, "0")
    param(KEY_UPLOAD_TYPE, "0")

    // Marks the request body as form data.
    mediaType = MediaConst.FORM
}
