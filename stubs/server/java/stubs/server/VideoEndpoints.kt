package stubs.server

import com.google.gson.JsonArray

/**
 * Short video (video/api): a video's details as the static file content/video/{id}.json, and the
 * vertical feed of a component (its videos, or the video jumpId alone when no component is named).
 * Data: the "video" area, "details" by id. A video's likes, collects, shares and comments are kept
 * by StyleEndpoints and CommentEndpoints like any content's.
 */
object VideoEndpoints {
    fun register(server: BackendServer) = with(server) {
        post("api/content/client/video/tiktokList") { req ->
            val details = area("video").getAsJsonObject("details")
            val component = req.bodyString("nodeComponentContentId")
            JsonArray().apply {
                if (component.isNullOrEmpty()) {
                    add(details.get(req.bodyString("jumpId").orEmpty()) ?: throw ApiError(500, "no video ${req.bodyString("jumpId")}"))
                } else {
                    details.entrySet().map { it.value.asJsonObject }
                        .filter { it.get("nodeComponentContentId")?.asString == component }
                        .forEach { add(it) }
                }
            }
        }
        val static = data.getAsJsonObject("static")
        area("video").getAsJsonObject("details").keySet().forEach { static.addProperty("content/video/$it.json", "@video/details/$it") }
    }
}
