package stubs.server

import com.google.gson.JsonNull
import com.google.gson.JsonObject

/**
 * Likes sent by the app's like button (style/widget/superLike/SuperLike): the likes each content
 * or comment got, kept in memory under "like" (id to count) from none at start. A like also shows
 * once in the content's interaction record ("style" area, read by the interaction status).
 */
object LikeEndpoints {
    fun register(server: BackendServer) = with(server) {
        post("api/interact/client/like/add") { req ->
            val id = req.bodyString("contentId")?.takeIf { it.isNotEmpty() } ?: throw ApiError(400, "missing contentId")
            val likes = data.getAsJsonObject("like") ?: JsonObject().also { data.add("like", it) }
            likes.addProperty(id, (likes.get(id)?.asInt ?: 0) + 1)
            with(StyleEndpoints) { toggle(interaction(id), "isLike", "likeCount", true) }
            JsonNull.INSTANCE
        }
    }
}
