package stubs.server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject

/**
 * The shared tools (style/api/ApiService): a content's interactions (like, collect, share count;
 * CommentEndpoints moves its comment count), following media accounts, blocking and shielding
 * users, column popup ads, points, the app version, and the share config served as a static file.
 * Data: the "style" area; a content without a record starts from the counts its own record holds
 * (an article's viewCount), else at zero. A like of the like button counts in the record too.
 */
object StyleEndpoints {
    private val counts = listOf("likeCount", "commentCount", "collectCount", "shareCount", "viewCount")

    fun register(server: BackendServer) = with(server) {
        post("api/interact/client/interaction/status") { req ->
            val record = interaction(req.required("contentId"))
            JsonObject().apply {
                add("statistics", JsonObject().also { s -> counts.forEach { s.add(it, record.get(it)) } })
                add("status", JsonObject().also { s -> listOf("isLike", "isCollect").forEach { s.add(it, record.get(it)) } })
            }
        }
        post("api/interact/client/like/update") { req ->
            toggle(interaction(req.required("contentId")), "isLike", "likeCount", req.flag("isLike"))
            interaction(req.required("contentId")).get("likeCount")
        }
        post("api/interact/client/collect/update") { req ->
            toggle(interaction(req.required("contentId")), "isCollect", "collectCount", req.flag("isCollect"))
            req.flag("isCollect")
        }
        post("api/interact/client/share/add") { req ->
            val record = interaction(req.required("contentId"))
            record.addProperty("shareCount", record.get("shareCount").asInt + 1)
            record.get("shareCount")
        }
        post("api/media/client/follow/update") { req ->
            area("style").getAsJsonObject("follows").addProperty(req.required("groupId"), req.flag("isFollow"))
            req.flag("isFollow")
        }
        post("api/interact/client/user/black") { req -> addUser("blocked", req.required("userId")) }
        post("api/interact/client/user/shield") { req -> addUser("shielded", req.required("userId")) }
        get("api/layout/client/column/popup") { req ->
            area("style").getAsJsonObject("columnPopups").get(req.query("columnId")) ?: JsonNull.INSTANCE
        }
        // Reading a content earns 1 point once; each comment earns 2.
        post("api/integral/client/add") { req ->
            val integral = area("style").getAsJsonObject("integral")
            val earned = when (req.required("type")) {
                "1" -> if (integral.getAsJsonArray("read").any { it.asString == req.required("contentId") }) 0 else 1
                "2" -> 2
                else -> throw ApiError(400, "bad type")
            }
            if (req.required("type") == "1" && earned > 0) integral.getAsJsonArray("read").add(req.required("contentId"))
            integral.addProperty("total", integral.get("total").asInt + earned)
            earned
        }
        get("api/content/client/appVersion/upgrade") { area("style").get("upgrade") }
    }

    private fun Request.required(name: String): String = bodyString(name) ?: throw ApiError(400, "missing $name")

    private fun Request.flag(name: String): Boolean =
        (body as? JsonObject)?.get(name)?.takeUnless { it.isJsonNull }?.asBoolean ?: throw ApiError(400, "missing $name")

    /** The content's interaction record, made from the counts of the content's own record when it has none. */
    fun BackendServer.interaction(contentId: String): JsonObject {
        val all = area("style").getAsJsonObject("interactions")
        val content = listOf("news" to "articles", "news" to "galleries", "news" to "headlines", "video" to "details")
            .firstNotNullOfOrNull { (name, kind) -> area(name).getAsJsonObject(kind)?.getAsJsonObject(contentId) }
        return all.getAsJsonObject(contentId) ?: JsonObject().also { record ->
            counts.forEach { record.addProperty(it, content?.get(it)?.asInt ?: 0) }
            record.addProperty("isLike", false)
            record.addProperty("isCollect", false)
            all.add(contentId, record)
        }
    }

    /** Sets the flag to value and moves the count by one when it changes. */
    fun toggle(record: JsonObject, flag: String, count: String, value: Boolean) {
        if (record.get(flag).asBoolean == value) return
        record.addProperty(flag, value)
        record.addProperty(count, (record.get(count).asInt + if (value) 1 else -1).coerceAtLeast(0))
    }

    private fun BackendServer.addUser(list: String, userId: String): JsonElement {
        val users: JsonArray = area("style").getAsJsonArray(list)
        if (users.none { it.asString == userId }) users.add(userId)
        return JsonNull.INSTANCE
    }
}
