// Stand-in for drake Net (com.drake.net), which Maven Central does not serve: Get/Post run with
// NetConfig's OkHttp client on Dispatchers.IO. The result type decides the conversion: File saves
// the body in the download folder, String returns the text, anything else is read with Gson.
package com.drake.net

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.drake.net.component.Progress
import com.drake.net.interfaces.ProgressListener
import com.drake.net.request.BaseRequest
import com.drake.net.request.BodyRequest
import com.drake.net.request.UrlRequest
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File
import java.io.IOException
import java.lang.reflect.Type
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import okhttp3.RequestBody
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.buffer

inline fun <reified T> CoroutineScope.Get(
    path: String,
    tag: Any? = null,
    noinline block: (UrlRequest.() -> Unit)? = null
): Deferred<T> = request(UrlRequest(), path, tag, block, object : TypeToken<T>() {}.type)

inline fun <reified T> CoroutineScope.Post(
    path: String,
    tag: Any? = null,
    noinline block: (BodyRequest.() -> Unit)? = null
): Deferred<T> = request(BodyRequest(), path, tag, block, object : TypeToken<T>() {}.type)

/**
 * A failed request fails only its Deferred (the caller sees it at await()), not the calling
 * coroutine; cancelling the caller cancels the request.
 */
@PublishedApi
@Suppress("UNCHECKED_CAST")
internal fun <R : BaseRequest, T> CoroutineScope.request(
    request: R, path: String, tag: Any?, block: (R.() -> Unit)?, type: Type
): Deferred<T> {
    val job = SupervisorJob(coroutineContext[Job])
    val deferred = async(Dispatchers.IO + job) {
        request.url = path
        request.tag = tag
        block?.invoke(request)
        request.execute(type) as T
    }
    job.complete()
    return deferred
}

private suspend fun BaseRequest.execute(type: Type): Any? {
    val call = NetConfig.okHttpClient.newCall(buildRequest())
    coroutineContext[Job]?.invokeOnCompletion { if (it != null) call.cancel() }
    call.execute().use { response ->
        if (!response.isSuccessful) {
            throw IOException("HTTP ${response.code} ${response.message}: ${response.request.url}")
        }
        val body = response.body ?: throw IOException("No body: ${response.request.url}")
        // Types other than File and String are read with Gson; drake Net passes them to its
        // configurable NetConfig.converter instead.
        return when (type) {
            File::class.java -> {
                val name = response.request.url.pathSegments.lastOrNull { it.isNotEmpty() } ?: "download"
                val dir = downloadDir ?: NetConfig.app?.filesDir?.path ?: throw IOException("No download folder")
                save(body, File(dir, name), ProgressReporter(downloadListeners))
            }
            String::class.java -> body.string()
            else -> Gson().fromJson<Any?>(body.charStream(), type)
        }
    }
}

private fun save(body: ResponseBody, file: File, reporter: ProgressReporter): File {
    file.parentFile?.mkdirs()
    val total = body.contentLength()
    try {
        body.source().use { source ->
            file.outputStream().use { out ->
                val buffer = Buffer()
                var done = 0L
                while (true) {
                    val n = source.read(buffer, 8192)
                    if (n == -1L) break
                    buffer.writeTo(out)
                    done += n
                    reporter.update(done, total, false)
                }
                reporter.update(done, total, true)
            }
        }
    } catch (t: Throwable) {
        file.delete()
        throw t
    }
    return file
}

/** Posts progress to the listeners on the main thread, at most every 100 ms and at the end. */
internal class ProgressReporter(private val listeners: List<ProgressListener>) {
    private var last = 0L

    fun update(current: Long, total: Long, finish: Boolean) {
        if (listeners.isEmpty()) return
        val now = SystemClock.uptimeMillis()
        if (!finish && now - last < 100) return
        last = now
        val p = Progress(current, total, finish)
        Handler(Looper.getMainLooper()).post { listeners.forEach { it.onProgress(p) } }
    }
}

internal class ProgressRequestBody(
    private val body: RequestBody,
    listeners: List<ProgressListener>
) : RequestBody() {
    private val reporter = ProgressReporter(listeners)

    override fun contentType() = body.contentType()

    override fun contentLength() = body.contentLength()

    override fun writeTo(sink: BufferedSink) {
        val total = contentLength()
        var done = 0L
        val counting = object : ForwardingSink(sink) {
            override fun write(source: Buffer, byteCount: Long) {
                super.write(source, byteCount)
                done += byteCount
                reporter.update(done, total, false)
            }
        }.buffer()
        body.writeTo(counting)
        counting.flush()
        reporter.update(done, total, true)
    }
}
