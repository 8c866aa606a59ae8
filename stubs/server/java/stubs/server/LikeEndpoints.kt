package stubs.server

import com.google.gson.JsonNull
import com.google.gson.JsonObject

/**
 * Likes sent by the app's like button (style/widget/superLike/SuperLike): the likes each content
 * or comment got, kept in memory under "like" (id to count) from none at start. A like also shows
 * in the content's interaction record ("style" area, read by the interaction status), made at zero
 * when the content has none.
 */
object LikeEndpoints {
    private val counts = listOf("likeCount", "commentCount", "collectCount", "shareCount", "viewCount")

    fun register(server: BackendServer) = with(server) {
        post("api/interact/client/like/add") { req ->
            val id = req.bodyString("contentId")?.takeIf { it.isNotEmpty() } ?: throw ApiError(400, "missing contentId")
            val likes = data.getAsJsonObject("like") ?: JsonObject().also { data.add("like", it) }
            likes.addProperty(id, (likes.get(id)?.asInt ?: 0) + 1)
            data.getAsJsonObject("style")?.getAsJsonObject("interactions")?.let { all ->
                val record = all.getAsJsonObject(id) ?: JsonObject().also { r ->
                    counts.forEach { r.addProperty(it, 0) }
                    r.addProperty("isLike", false)
                    r.addProperty("isCollect", false)
                    all.add(id, r)
                }
                if (!record.get("isLike").asBoolean) {
                    record.addProperty("isLike", true)
                    record.addProperty("likeCount", record.get("likeCount").asInt + 1)
                }
            }
            JsonNull.INSTANCE
        }
    }
}
