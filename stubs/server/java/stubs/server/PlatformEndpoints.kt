package stubs.server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/**
 * The citizens' platform (platform/api/PlatformService): appeals (type 1), reports (2) and social
 * posts (3). Pages by type, keyword, label and the signed-in user's own; one post; publishing; a
 * user hiding a post; the institutions and topics to choose from. Data: the "platform" area:
 * "posts", "groups", "labels" by kind ("2" appeals, "3" reports), "hidden" (the posts each user
 * hid). The users blacked or shielded (StyleEndpoints, "style" area) are left out of a signed-in
 * user's lists; likes are the shared tools' counts plus the like button's; comment counts are
 * CommentEndpoints' top comments of the post.
 */
object PlatformEndpoints {
    private val timeFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")

    fun register(server: BackendServer) = with(server) {
        post("api/content/client/questionClient/page") { req ->
            val model = (req.body as? JsonObject)?.getAsJsonObject("model") ?: JsonObject()
            val user = req.userId
            val keyword = model.str("content").orEmpty()
            val labelId = model.str("labelId").orEmpty()
            val mine = model.str("isSelf") == "1"
            if (mine && user == null) throw ApiError(401, "please sign in")
            val items = visible(user).filter { post ->
                post.str("type") == model.str("type") &&
                    (keyword.isEmpty() || listOf("title", "content").any { post.str(it).orEmpty().contains(keyword) }) &&
                    (labelId.isEmpty() || post.str("labelId") == labelId) &&
                    (!mine || post.str("userId") == user)
            }.sortedByDescending { it.str("createTime") }
            recordsPage(req, items.map { toPost(it) })
        }
        post("api/content/client/questionClient/detail") { req ->
            val id = req.bodyString("id")
            toPost(posts().firstOrNull { it.str("id") == id } ?: throw ApiError(404, "no post $id"))
        }
        post("api/content/client/questionClient/add") { req ->
            val user = req.userId ?: throw ApiError(401, "please sign in")
            val body = req.body as? JsonObject ?: throw ApiError(400, "missing body")
            val type = body.str("type")?.takeIf { it in listOf("1", "2", "3") } ?: throw ApiError(400, "bad type")
            if (body.str("content").isNullOrBlank()) throw ApiError(400, "empty content")
            if (type == "1" && listOf("title", "phone", "groupId").any { body.str(it).isNullOrBlank() }) {
                throw ApiError(400, "an appeal needs a title, a phone and an institution")
            }
            val area = area("platform")
            val id = "p${area.takeNext("nextId")}"
            area.getAsJsonArray("posts").add(body.deepCopy().apply {
                addProperty("id", id)
                addProperty("type", type)
                addProperty("userId", user)
                addProperty("createTime", LocalDateTime.now().format(timeFormat))
                add("label", body.get("labelName"))
                remove("labelName")
            })
            id
        }
        post("api/content/client/questionClient/shield") { req ->
            val user = req.userId ?: throw ApiError(401, "please sign in")
            val hidden = area("platform").getAsJsonObject("hidden")
            val list = hidden.getAsJsonArray(user) ?: JsonArray().also { hidden.add(user, it) }
            list.add(req.bodyString("contentId") ?: throw ApiError(400, "missing contentId"))
            true
        }
        get("api/content/client/questionGroupClient/list") { area("platform").get("groups") }
        get("api/content/client/questionLabelClient/list") { req ->
            area("platform").getAsJsonObject("labels").get(req.query["type"]) ?: JsonArray()
        }
    }

    private val Request.userId: String? get() = headers["userid"]?.takeIf { it.isNotEmpty() }

    private fun JsonObject.str(name: String): String? = get(name)?.takeUnless { it.isJsonNull }?.asString

    private fun BackendServer.posts(): List<JsonObject> = area("platform").getAsJsonArray("posts").map { it.asJsonObject }

    /** The posts user may see: not hidden by them, and by none of the users they blacked or shielded. */
    private fun BackendServer.visible(user: String?): List<JsonObject> {
        if (user == null) return posts()
        val style = data.getAsJsonObject("style")
        val users = listOf("blocked", "shielded").flatMap { style?.getAsJsonArray(it)?.map(JsonElement::getAsString).orEmpty() }
        val hidden = area("platform").getAsJsonObject("hidden").getAsJsonArray(user)?.map { it.asString }.orEmpty()
        return posts().filter { it.str("userId") !in users && it.str("id") !in hidden }
    }

    /** A stored post as the app reads it. */
    private fun BackendServer.toPost(post: JsonObject): JsonObject = post.deepCopy().apply {
        val id = post.str("id")!!
        val user = data.getAsJsonObject("center")?.getAsJsonArray("users")?.map { it.asJsonObject }
            ?.firstOrNull { it.str("userId") == post.str("userId") }
        val anonymous = post.str("isAnonymous") == "1"
        addProperty("userName", if (anonymous) "匿名用户" else user?.str("nickName") ?: post.str("userName") ?: "用户${post.str("userId").orEmpty().takeLast(4)}")
        if (!anonymous) add("userHeaderImage", user?.get("avatar"))
        addProperty("attr", "四川")
        addProperty("isCanComment", true)
        val record = data.getAsJsonObject("style")?.getAsJsonObject("interactions")?.getAsJsonObject(id)
        addProperty("likeCount", (record?.get("likeCount")?.asInt ?: 0).toString())
        addProperty("isLike", record?.get("isLike")?.asBoolean ?: false)
        val comments = data.getAsJsonObject("comments")?.getAsJsonArray("list")?.map { it.asJsonObject }.orEmpty()
        addProperty("commentCount", comments.count { it.str("contentId") == id && (it.str("topId") ?: "0") == "0" }.toString())
        add("shareInfo", JsonObject().apply {
            addProperty("shareUrl", "platform/$id.html")
            addProperty("shareTitle", post.str("title") ?: post.str("content")?.take(20))
        })
    }

}
