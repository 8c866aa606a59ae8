// Stand-in for drake Net (com.drake.net), which Maven Central does not serve: the request builders
// handed to the Get/Post blocks, turned into OkHttp requests.
package com.drake.net.request

import com.drake.net.NetConfig
import com.drake.net.ProgressRequestBody
import com.drake.net.interfaces.ProgressListener
import java.io.File
import java.net.URLConnection
import okhttp3.FormBody
import okhttp3.Headers
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

abstract class BaseRequest {
    var url: String = ""
        set(value) {
            field = if (value.startsWith("http://") || value.startsWith("https://")) value
            else NetConfig.host.trimEnd('/') + "/" + value.trimStart('/')
        }
    var tag: Any? = null
    internal val headers = Headers.Builder()
    internal var downloadDir: String? = null
    internal val downloadListeners = mutableListOf<ProgressListener>()
    internal val uploadListeners = mutableListOf<ProgressListener>()

    /** A null value adds nothing. */
    fun addHeader(name: String, value: String?) {
        if (value != null) headers.add(name, value)
    }

    fun setDownloadDir(dir: String) {
        downloadDir = dir
    }

    fun addDownloadListener(listener: ProgressListener) {
        downloadListeners += listener
    }

    fun addUploadListener(listener: ProgressListener) {
        uploadListeners += listener
    }

    internal open fun body(): RequestBody? = null

    internal fun buildRequest(): Request {
        val body = body()?.let { if (uploadListeners.isEmpty()) it else ProgressRequestBody(it, uploadListeners) }
        return Request.Builder().url(url).headers(headers.build()).tag(tag)
            .method(if (body == null) "GET" else "POST", body).build()
    }
}

/** GET request. */
class UrlRequest : BaseRequest()

/** POST request with a form body; multipart when it has files or [mediaType] is multipart. */
class BodyRequest : BaseRequest() {
    var mediaType: MediaType? = null
    private val params = mutableListOf<Pair<String, Any>>()

    /** A null value adds nothing. */
    fun param(name: String, value: String?) {
        if (value != null) params += name to value
    }

    /** A null file adds nothing. */
    fun param(name: String, file: File?) {
        if (file != null) params += name to file
    }

    override fun body(): RequestBody {
        val type = mediaType
        if (type?.type != "multipart" && params.none { it.second is File }) {
            return FormBody.Builder().apply { params.forEach { add(it.first, it.second as String) } }.build()
        }
        return MultipartBody.Builder().setType(if (type?.type == "multipart") type else MultipartBody.FORM).apply {
            params.forEach { (name, value) ->
                if (value is File) {
                    val mime = URLConnection.guessContentTypeFromName(value.name) ?: "application/octet-stream"
                    addFormDataPart(name, value.name, value.asRequestBody(mime.toMediaType()))
                } else {
                    addFormDataPart(name, value as String)
                }
            }
        }.build()
    }
}
