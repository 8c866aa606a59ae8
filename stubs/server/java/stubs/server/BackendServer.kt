/*
 * Stand-in for the app's back end, which can't be had: a small HTTP server on 127.0.0.1 that answers
 * the app's API calls from the seed data in stubs/server/data.json (kept in memory, so posts change
 * what later calls return), serves stubs/server/files/ under files/ and the data's "static" section
 * under static/. Endpoints are registered per area by the *Endpoints objects.
 */
package stubs.server

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder

/** Answered as `{"code":code,"msg":msg,"data":null}`, with HTTP status [httpStatus]. */
class ApiError(val code: Int, msg: String, val httpStatus: Int = 200) : RuntimeException(msg)

/** A file of a multipart form: its field [name], [fileName] and content. */
class FilePart(val name: String, val fileName: String, val bytes: ByteArray)

/**
 * One call: [path] without leading slash, [params] from `{name}` segments of the route, [query], JSON [body]
 * (a multipart form's plain fields as a JSON object, its files in [files]), [headers] by lower-case name.
 */
class Request(
    val method: String,
    val path: String,
    val params: Map<String, String>,
    val query: Map<String, String>,
    val body: JsonElement?,
    val headers: Map<String, String> = emptyMap(),
    val files: List<FilePart> = emptyList(),
) {
    fun header(name: String): String? = headers[name.lowercase()]

    fun query(name: String): String = query[name] ?: throw ApiError(400, "missing parameter $name")

    fun bodyString(name: String): String? =
        (body as? JsonObject)?.get(name)?.takeUnless { it.isJsonNull }?.asString
}

/** Returns the answer's data (a JsonElement or anything Gson can write); runs under the server's lock. */
typealias Handler = BackendServer.(Request) -> Any?

class BackendServer(dataFile: File = defaultDataFile()) {
    private val gson = GsonBuilder().serializeNulls().create()
    /** Served under files/; endpoints may store files here. */
    val filesDir = File(dataFile.absoluteFile.parentFile, "files")
    private val routes = mutableListOf<Route>()
    private var server: HttpServer? = null

    /** In-memory copy of the seed, one object per area plus "static". */
    val data: JsonObject = JsonParser.parseString(dataFile.readText()).asJsonObject

    val url: String get() = "http://127.0.0.1:${server?.address?.port ?: error("server not started")}/"
    val staticUrl: String get() = url + "static/"

    init {
        MainEndpoints.register(this)
        CenterEndpoints.register(this)
        CommentEndpoints.register(this)
        LikeEndpoints.register(this)
        MallEndpoints.register(this)
        ServiceEndpoints.register(this)
        StyleEndpoints.register(this)
        WebEndpoints.register(this)
        NewsEndpoints.register(this)
        VideoEndpoints.register(this)
        LiveEndpoints.register(this)
        PlatformEndpoints.register(this)
        ArticleEndpoints.register(this)
    }

    fun area(name: String): JsonObject = data.getAsJsonObject(name)

    /** [path] may start with a slash or not, and may hold `{name}` segments read from [Request.params]. */
    fun route(method: String, path: String, handler: Handler) {
        routes += Route(method, path.trimStart('/').split('/'), handler)
    }

    fun get(path: String, handler: Handler) = route("GET", path, handler)

    fun post(path: String, handler: Handler) = route("POST", path, handler)

    fun start(port: Int = 0): BackendServer {
        val s = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0)
        s.createContext("/") { handle(it) }
        s.start()
        server = s
        return this
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun handle(ex: HttpExchange) {
        try {
            val path = ex.requestURI.path.trimStart('/')
            if (ex.requestMethod == "GET" && path.startsWith("files/")) {
                sendFile(ex, path.removePrefix("files/"))
                return
            }
            val query = parseQuery(ex.requestURI.rawQuery)
            val bytes = ex.requestBody.readBytes()
            val headers = ex.requestHeaders.entries.associate { it.key.lowercase() to it.value.first() }
            val form = headers["content-type"]?.takeIf { it.startsWith("multipart/form-data") }?.let { multipart(bytes, it) }
            val text = bytes.toString(Charsets.UTF_8)
            val body = if (form != null) form.first else if (text.isBlank()) null else try {
                JsonParser.parseString(text)
            } catch (e: Exception) {
                throw ApiError(400, "body is not JSON")
            }
            val files = form?.second.orEmpty()
            val data = synchronized(this) { gson.toJsonTree(dispatch(ex.requestMethod, path, query, body, headers, files)) }
            send(ex, 200, envelope(200, "success", absolute(data)))
        } catch (e: ApiError) {
            send(ex, e.httpStatus, envelope(e.code, e.message, JsonNull.INSTANCE))
        } catch (e: Exception) {
            send(ex, 200, envelope(500, e.toString(), JsonNull.INSTANCE))
        } finally {
            ex.close()
        }
    }

    private fun dispatch(
        method: String, path: String, query: Map<String, String>, body: JsonElement?,
        headers: Map<String, String>, files: List<FilePart>,
    ): Any? {
        if (method == "GET" && path.startsWith("static/")) {
            return staticData(path.removePrefix("static/")) ?: throw notFound(path)
        }
        val segments = path.split('/')
        for (route in routes) {
            val params = route.match(method, segments) ?: continue
            return route.handler(this, Request(method, path, params, query, body, headers, files))
        }
        throw notFound(path)
    }

    /** A static entry is JSON, or a string "@area/key/..." naming a part of the data, so both stay one record. */
    private fun staticData(path: String): JsonElement? {
        val value = data.getAsJsonObject("static")?.get(path) ?: return null
        if (value.isJsonPrimitive && value.asString.startsWith("@")) {
            return value.asString.substring(1).split('/').fold(data as JsonElement?) { e, key ->
                (e as? JsonObject)?.get(key)
            }
        }
        return value
    }

    /** Relative "files/..." strings in the data are answered as URLs of this server. */
    private fun absolute(e: JsonElement): JsonElement = when {
        e is JsonObject -> JsonObject().also { o -> e.entrySet().forEach { (k, v) -> o.add(k, absolute(v)) } }
        e is JsonArray -> JsonArray().also { a -> e.forEach { a.add(absolute(it)) } }
        e is JsonPrimitive && e.isString && e.asString.startsWith("files/") -> JsonPrimitive(url + e.asString)
        else -> e
    }

    private fun sendFile(ex: HttpExchange, name: String) {
        val file = File(filesDir, name).canonicalFile
        if (!file.path.startsWith(filesDir.canonicalPath + File.separator) || !file.isFile) throw notFound("files/$name")
        ex.responseHeaders.set("Content-Type", contentTypes[file.extension.lowercase()] ?: "application/octet-stream")
        ex.sendResponseHeaders(200, file.length())
        ex.responseBody.use { out -> file.inputStream().use { it.copyTo(out) } }
    }

    private fun send(ex: HttpExchange, status: Int, json: JsonObject) {
        val bytes = gson.toJson(json).toByteArray(Charsets.UTF_8)
        ex.responseHeaders.set("Content-Type", "application/json; charset=utf-8")
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    private fun envelope(code: Int, msg: String?, data: JsonElement) = JsonObject().apply {
        addProperty("code", code)
        addProperty("msg", msg)
        add("data", data)
    }

    /** A multipart form's plain fields (as a JSON object) and files; each part is `headers CRLF CRLF content`. */
    private fun multipart(bytes: ByteArray, contentType: String): Pair<JsonObject, List<FilePart>> {
        val boundary = contentType.substringAfter("boundary=", "").trim('"').ifEmpty { throw ApiError(400, "no boundary") }
        val fields = JsonObject()
        val files = mutableListOf<FilePart>()
        // ISO-8859-1 maps each byte to one char, so files come back byte for byte.
        String(bytes, Charsets.ISO_8859_1).split("--$boundary").drop(1).dropLast(1).forEach { part ->
            val head = part.removePrefix("\r\n").substringBefore("\r\n\r\n")
            val content = part.substringAfter("\r\n\r\n").removeSuffix("\r\n")
            val name = Regex("""\bname="([^"]*)"""").find(head)?.groupValues?.get(1) ?: return@forEach
            val fileName = Regex("""filename="([^"]*)"""").find(head)?.groupValues?.get(1)
            if (fileName == null) {
                fields.addProperty(name, String(content.toByteArray(Charsets.ISO_8859_1), Charsets.UTF_8))
            } else {
                files += FilePart(name, fileName, content.toByteArray(Charsets.ISO_8859_1))
            }
        }
        return fields to files
    }

    private fun notFound(path: String) = ApiError(404, "not found: $path", 404)

    private fun parseQuery(raw: String?): Map<String, String> =
        raw.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
            val (k, v) = (it.split('=', limit = 2) + "").take(2)
            URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
        }

    private class Route(val method: String, val segments: List<String>, val handler: Handler) {
        fun match(method: String, path: List<String>): Map<String, String>? {
            if (method != this.method || path.size != segments.size) return null
            val params = HashMap<String, String>()
            for ((pattern, segment) in segments.zip(path)) {
                if (pattern.startsWith("{") && pattern.endsWith("}")) {
                    params[pattern.substring(1, pattern.length - 1)] = segment
                } else if (pattern != segment) {
                    return null
                }
            }
            return params
        }
    }

    companion object {
        private val contentTypes = mapOf(
            "png" to "image/png", "jpg" to "image/jpeg", "jpeg" to "image/jpeg", "gif" to "image/gif",
            "webp" to "image/webp", "html" to "text/html; charset=utf-8", "json" to "application/json",
            "txt" to "text/plain; charset=utf-8", "mp4" to "video/mp4", "mp3" to "audio/mpeg",
        )

        /** System property `backend.data`, else stubs/server/data.json under the working directory. */
        fun defaultDataFile() = File(System.getProperty("backend.data") ?: "stubs/server/data.json")

        @JvmStatic
        fun main(args: Array<String>) {
            val server = BackendServer().start(args.getOrNull(0)?.toInt() ?: 8080)
            println(server.url)
        }
    }
}

/** The counter under key, which then moves on by one, so each caller gets a number no one had. */
fun JsonObject.takeNext(key: String): Int = get(key).asInt.also { addProperty(key, it + 1) }

/** One page of items from the body's current and size, as the app's page model. */
fun recordsPage(req: Request, items: List<JsonObject>): JsonObject {
    val body = req.body as? JsonObject
    val size = body?.get("size")?.asInt ?: 10
    val current = body?.get("current")?.asInt ?: 1
    return JsonObject().apply {
        add("records", JsonArray().also { a -> items.drop((current - 1) * size).take(size).forEach { a.add(it) } })
        addProperty("total", items.size)
        addProperty("size", size)
        addProperty("current", current)
        addProperty("pages", (items.size + size - 1) / size)
    }
}
