/*
 * Serves broadcast details, chat, bookings and media-account data from the in-memory "live" area;
 * each handler finds its record by id and throws ApiError when none matches. Detail answers are
 * deep copies with isAppointment and groupIsFans added. Chat posts and bookings change the shared
 * area in place, and a broadcast's chat or booking list is created on its first use. Follow state
 * is read from the "style" area's follows and otherwise falls back to the account's seeded isFans.
 * When register runs, it also writes each account's contents into data's "static" object as pages,
 * with at least one page even for an account with no contents.
 */
package stubs.server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject

/**
 * Live broadcasts and media accounts (news/api/NewsService): a broadcast's details, chat (kept as
 * sent, under the sender's name), anchor updates, programmes, bookings (per user) and related
 * broadcasts; the groups of media accounts, their accounts and profiles, and each account's
 * contents as static pages (StaticUrlRoot.getDetailGroupListUrl). Data: the "live" area. Follow
 * state is the one StyleEndpoints keeps ("style" area, follows), else the account's own isFans.
 */
object LiveEndpoints {
    fun register(server: BackendServer) = with(server) {
        post("api/content/client/liveClient/getLiveDetail") { req ->
            val live = live(req.required("id")).deepCopy()
            live.addProperty("isAppointment", bookings(live.str("id")).any { it.asString == req.userId })
            live.addProperty("groupIsFans", isFans(live.str("groupId"), false))
            live
        }
        post("api/content/client/liveClient/listLive") { req ->
            val id = (req.body as? JsonObject)?.getAsJsonObject("model")?.str("id")
            val others = JsonArray().apply { lives().filter { it.str("id") != id }.forEach { add(item(it)) } }
            NewsEndpoints.pageOf(others, (req.body as? JsonObject)?.get("current")?.asInt ?: 1)
        }
        post("api/content/client/liveProgramme/getLiveProgrammeList") { req -> listIn("programmes", req.required("liveId")) }
        post("api/content/client/liveClient/graphics") { req -> listIn("graphics", req.required("liveId")) }
        post("api/interact/client/chat/getLiveChatRecord") { req -> listIn("chats", req.required("liveId")) }
        post("api/interact/client/chat/addLiveChatRecord") { req ->
            val liveId = live(req.required("liveId")).str("id")
            val user = area("center").getAsJsonArray("users").map { it.asJsonObject }.firstOrNull { it.str("userId") == req.signedIn() }
            val chats = area("live").getAsJsonObject("chats")
            if (!chats.has(liveId)) chats.add(liveId, JsonArray())
            val id = "chat${chats.entrySet().sumOf { it.value.asJsonArray.size() } + 1}"
            chats.getAsJsonArray(liveId).add(JsonObject().apply {
                addProperty("id", id)
                addProperty("nickName", user?.str("nickName")?.ifEmpty { null } ?: "用户")
                addProperty("headUrl", user?.str("avatar"))
                addProperty("content", req.required("content").ifBlank { throw ApiError(400, "empty content") })
                addProperty("createTime", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '))
            })
            id
        }
        post("api/content/client/interaction/appointLive") { req ->
            val user = req.signedIn()
            val live = live(req.required("liveId"))
            if (live.get("liveStatus")?.asInt != 0) throw ApiError(500, "live has started")
            val booked = bookings(live.str("id"))
            if (booked.none { it.asString == user }) booked.add(user)
            "ok"
        }
        get("api/content/client/questionClient/listGroupType") { area("live").get("groupTypes") }
        post("api/content/client/questionClient/listGroup") { req ->
            val type = req.bodyString("type")
            JsonArray().apply {
                accounts().filter { type == null || it.str("type") == type }.forEach { a ->
                    add(JsonObject().apply {
                        listOf("id", "imageUrl", "institutionName", "remark").forEach { add(it, a.get(it)) }
                        addProperty("isFans", isFans(a.str("id"), a.get("isFans")?.asBoolean ?: false))
                    })
                }
            }
        }
        get("api/content/client/groupClient/info") { req ->
            val key = req.query("groupId")
            val account = accounts().firstOrNull { it.str("id") == key || it.str("jumpId") == key } ?: throw ApiError(500, "no group $key")
            account.deepCopy().apply {
                remove("contents")
                val fans = isFans(account.str("id"), account.get("isFans")?.asBoolean ?: false)
                addProperty("isFans", fans)
                // The seed's count leaves out this user's follow.
                addProperty("fansCount", (account.get("fansCount")?.asInt ?: 0) + if (fans) 1 else 0)
                addProperty("contentCount", account.getAsJsonArray("contents")?.size() ?: 0)
            }
        }
        val static = data.getAsJsonObject("static")
        accounts().forEach { a ->
            val contents = a.getAsJsonArray("contents") ?: JsonArray()
            for (p in 1..maxOf(1, (contents.size() + NewsEndpoints.PAGE - 1) / NewsEndpoints.PAGE)) {
                static.add("content/group/${a.str("id")}/$p.json", NewsEndpoints.pageOf(contents, p))
            }
        }
    }

    private val Request.userId: String? get() = headers["userid"]?.takeIf { it.isNotEmpty() }

    private fun Request.signedIn(): String = userId ?: throw ApiError(401, "please sign in")

    private fun Request.required(name: String): String = bodyString(name) ?: throw ApiError(400, "missing $name")

    private fun BackendServer.lives() = area("live").getAsJsonArray("lives").map { it.asJsonObject }

    private fun BackendServer.accounts() = area("live").getAsJsonArray("accounts").map { it.asJsonObject }

    private fun BackendServer.live(id: String) = lives().firstOrNull { it.str("id") == id } ?: throw ApiError(500, "no live $id")

    /** A broadcast's list of kind (programmes, graphics, chats), empty when it has none. */
    private fun BackendServer.listIn(kind: String, liveId: String): JsonElement =
        area("live").getAsJsonObject(kind).get(live(liveId).str("id")) ?: JsonArray()

    private fun BackendServer.bookings(liveId: String): JsonArray {
        val all = area("live").getAsJsonObject("bookings")
        if (!all.has(liveId)) all.add(liveId, JsonArray())
        return all.getAsJsonArray(liveId)
    }

    private fun BackendServer.isFans(groupId: String, seed: Boolean): Boolean =
        area("style").getAsJsonObject("follows").get(groupId)?.asBoolean ?: seed

    /** A broadcast as a list item that opens it. */
    private fun item(live: JsonObject) = JsonObject().apply {
        addProperty("title", live.str("title"))
        addProperty("jumpType", "2")
        addProperty("jumpContentType", "3")
        addProperty("jumpId", live.str("id"))
        add("liveStatus", live.get("liveStatus"))
        add("minImageUrl", live.get("coverUrl"))
    }

    private fun JsonElement.str(name: String): String =
        (this as? JsonObject)?.get(name)?.takeUnless { it.isJsonNull }?.asString.orEmpty()
}
