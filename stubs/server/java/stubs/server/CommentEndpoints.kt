package stubs.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/**
 * Comments and replies per content (style/api/ApiService): pages of a content's comments or of a
 * comment's replies (newest first, pinned first), one comment, the signed-in user's own comments,
 * posting a comment or a reply, and deleting one's own. Data: the "comments" area, where "list"
 * holds every comment (a reply has the topId of its thread's first comment, else "0") and "users"
 * the seeded writers' names. Likes and blacked or shielded users are other stand-ins' records, read
 * here: a comment's likes are its seeded likeCount plus the likes the like button sent for its id
 * (LikeEndpoints, "like"), and the users blacked or shielded (StyleEndpoints, "style" area) are
 * left out of the lists. Registered before StyleEndpoints, so posting and deleting comments land
 * here.
 */
object CommentEndpoints {
    private val timeFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")

    fun register(server: BackendServer) = with(server) {
        post("api/interact/client/comment/page") { req ->
            val model = model(req)
            val commentId = model.str("commentId")
            val items = if (commentId != null) replies(commentId, req.userId)
            else visible(req.userId).filter { it.str("contentId") == model.str("publishId") && isTop(it) }
            recordsPage(req, items.sortedWith(newestFirst).map { toComment(it, req.userId, withReplies = commentId == null) })
        }
        post("api/interact/client/comment/detail") { req ->
            toComment(find(model(req).str("commentId")), req.userId, withReplies = false)
        }
        post("api/interact/client/comment/mine") { req ->
            val user = signedIn(req)
            recordsPage(req, comments().filter { it.str("userId") == user }.sortedWith(newest).map { toComment(it, user, false) })
        }
        post("api/interact/client/comment/add") { req ->
            add(req).also { countComments(it.str("contentId"), 1) }.let { toComment(it, req.userId, false) }
        }
        post("api/interact/client/comment/delete") { req ->
            val user = signedIn(req)
            val comment = find(req.bodyString("commentId"))
            if (comment.str("userId") != user) throw ApiError(403, "not your comment")
            val id = comment.str("commentId")
            val before = list().size()
            list().removeAll { it.asJsonObject.let { c -> c.str("commentId") == id || c.str("topId") == id } }
            countComments(comment.str("contentId"), list().size() - before)
            true
        }
    }

    /** The signed-in user the app names in its "userId" header, or null when signed out. */
    private val Request.userId: String? get() = headers["userid"]?.takeIf { it.isNotEmpty() }

    private fun BackendServer.list(): JsonArray = area("comments").getAsJsonArray("list")

    private fun BackendServer.comments(): List<JsonObject> = list().map { it.asJsonObject }

    private fun JsonObject.str(name: String): String? = get(name)?.takeUnless { it.isJsonNull }?.asString

    private fun isTop(c: JsonObject) = c.str("topId").let { it == null || it == "0" }

    private val newest = compareByDescending<JsonObject> { it.str("createTime") }.thenByDescending { it.str("commentId")?.drop(1)?.toIntOrNull() }

    private val newestFirst = compareByDescending<JsonObject> { it.str("topFlag") == "1" }.then(newest)

    private fun model(req: Request): JsonObject = (req.body as? JsonObject)?.getAsJsonObject("model") ?: JsonObject()

    private fun signedIn(req: Request) = req.userId ?: throw ApiError(401, "please sign in")

    private fun BackendServer.find(id: String?): JsonObject =
        comments().firstOrNull { it.str("commentId") == id } ?: throw ApiError(404, "no comment $id")

    /** The shared tools' records ("style" area), where blacked and shielded users are kept. */
    private fun BackendServer.style(): JsonObject? = data.getAsJsonObject("style")

    /** The comments the user may see: none of the users blacked or shielded (signed in only). */
    private fun BackendServer.visible(user: String?): List<JsonObject> {
        val hidden = if (user == null) emptyList() else listOf("blocked", "shielded")
            .flatMap { style()?.getAsJsonArray(it)?.map { id -> id.asString }.orEmpty() }
        return comments().filter { it.str("userId") !in hidden }
    }

    /** Moves the content's comment count, where the shared tools keep one for it. */
    private fun BackendServer.countComments(contentId: String?, by: Int) {
        val record = style()?.getAsJsonObject("interactions")?.getAsJsonObject(contentId) ?: return
        record.addProperty("commentCount", (record.get("commentCount").asInt + by).coerceAtLeast(0))
    }

    private fun BackendServer.replies(topId: String, user: String?) = visible(user).filter { it.str("topId") == topId }


    private fun BackendServer.userName(id: String?) =
        area("comments").getAsJsonObject("users").getAsJsonObject(id)?.str("userName") ?: "用户${id.orEmpty().takeLast(4)}"

    /** A stored comment as the app reads it, seen by user. */
    private fun BackendServer.toComment(c: JsonObject, user: String?, withReplies: Boolean): JsonObject {
        val id = c.str("commentId")!!
        val liked = data.getAsJsonObject("like")?.get(id)?.asInt ?: 0
        val parent = c.str("parentId")?.let { p -> comments().firstOrNull { it.str("commentId") == p } }
        val replies = replies(id, user).sortedWith(newestFirst)
        return JsonObject().apply {
            listOf("commentId", "content", "contentId", "createTime", "userId", "parentId", "topFlag").forEach { add(it, c.get(it)) }
            addProperty("topId", c.str("topId") ?: "0")
            addProperty("userName", userName(c.str("userId")))
            add("userHeaderImage", area("comments").getAsJsonObject("users").getAsJsonObject(c.str("userId"))?.get("userHeaderImage"))
            addProperty("isAuthorized", 0)
            addProperty("attribution", c.str("attribution") ?: "四川")
            addProperty("totalLike", ((c.get("likeCount")?.asInt ?: 0) + liked).toString())
            addProperty("isLike", if (user != null && liked > 0) 1 else 0)
            addProperty("totalFeedBack", replies.size.toString())
            addProperty("isShowOperation", 1)
            addProperty("isLongClick", false)
            if (c.str("feedbackUserId") != null) {
                addProperty("feedbackUserId", c.str("feedbackUserId"))
                addProperty("feedbackUserName", userName(c.str("feedbackUserId")))
                addProperty("feedbackUserIsAuthorized", 0)
                // A reply to a reply quotes the comment answered.
                val toReply = !isTop(c) && c.str("parentId") != c.str("topId")
                addProperty("replySourceIsFeedbackFlag", if (toReply) 1 else 0)
                addProperty("feedbackSourceIsExist", if (parent != null) 1 else 0)
                addProperty("feedbackSourceCommentInfo", parent?.str("content"))
            }
            if (withReplies) {
                add("replyInfoCommentPage", JsonObject().apply {
                    add("records", JsonArray().also { a -> replies.take(2).forEach { a.add(toComment(it, user, false)) } })
                    addProperty("total", replies.size)
                })
            }
        }
    }

    private fun BackendServer.add(req: Request): JsonObject {
        val user = signedIn(req)
        val body = req.body as? JsonObject ?: throw ApiError(400, "missing body")
        val content = body.str("content")?.takeIf { it.isNotBlank() } ?: throw ApiError(400, "empty comment")
        val next = area("comments").takeNext("nextId")
        val topId = body.str("topId")
        if (topId != null && topId != "0") find(topId)
        val comment = JsonObject().apply {
            addProperty("commentId", "c$next")
            addProperty("content", content)
            addProperty("contentId", body.str("contentId") ?: throw ApiError(400, "missing contentId"))
            addProperty("sourceName", body.str("sourceName"))
            addProperty("createTime", LocalDateTime.now().format(timeFormat))
            addProperty("userId", user)
            addProperty("topId", topId ?: "0")
            addProperty("parentId", body.str("parentId"))
            addProperty("feedbackUserId", body.str("feedbackUserId"))
        }
        list().add(comment)
        return comment
    }
}
