package stubs.server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.io.File
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.UUID

/**
 * The personal centre (center/api/CenterService, utils/upload): sign-in by phone and code, the
 * signed-in user's detail, profile update and third-party accounts, phone, password and cancelling, uploads, help
 * entries and browsing history (paged, newest first; the detail endpoints record views through [viewed]).
 * Data: the "center" area. The user is the one whose token the `token` header carries.
 */
object CenterEndpoints {

    fun register(server: BackendServer) = with(server) {
        post("api/member/client/memberClient/login") { req ->
            val phone = checkedPhone(req)
            val users = area("center").getAsJsonArray("users")
            users.map { it.asJsonObject }.firstOrNull { it.get("phone").asString == phone }
                ?: JsonObject().apply {
                    // An id no user has had, so a cancelled user's is never given again.
                    addProperty("userId", "u${area("center").takeNext("nextUserId")}")
                    addProperty("token", UUID.randomUUID().toString())
                    addProperty("phone", phone)
                    add("thirdPartyInfo", JsonArray())
                    users.add(this)
                }
        }
        get("api/member/client/memberClient/detail") { req -> user(req) }
        post("api/member/client/memberClient/updateDetail") { req ->
            val user = user(req)
            val nickName = req.bodyString("nickName").orEmpty()
            if (nickName.length !in 2..10) throw ApiError(400, "昵称为2到10个字符")
            val sexDesc = when (req.bodyString("sex")) {
                "M" -> "男"
                "W" -> "女"
                else -> throw ApiError(400, "性别应为M或W")
            }
            user.addProperty("nickName", nickName)
            user.addProperty("sexDesc", sexDesc)
            req.bodyString("avatar")?.let { user.addProperty("avatar", it) }
            JsonObject().apply { add("nation", null) }
        }
        // A new phone, with its code as at sign-in, that no user has yet.
        post("api/member/client/memberClient/changePhone") { req ->
            val user = user(req)
            val phone = checkedPhone(req)
            if (area("center").getAsJsonArray("users").any { it.asJsonObject.get("phone").asString == phone }) {
                throw ApiError(400, "该手机号已注册")
            }
            user.apply { addProperty("phone", phone) }
        }
        post("api/member/client/memberClient/updatePassword") { req ->
            val user = user(req)
            val password = req.bodyString("password").orEmpty()
            if (password.length !in 6..20) throw ApiError(400, "密码为6到20位")
            // Kept apart from the user, whose record the detail and sign-in answers send.
            val passwords = area("center").getAsJsonObject("passwords") ?: JsonObject().also { area("center").add("passwords", it) }
            passwords.addProperty(user.get("userId").asString, password)
            true
        }
        // Cancelling removes the user, their password and their history.
        post("api/member/client/memberClient/cancel") { req ->
            val user = user(req)
            area("center").getAsJsonArray("users").remove(user)
            area("center").getAsJsonObject("passwords")?.remove(user.get("userId").asString)
            val history = area("center").getAsJsonArray("history")
            history.filter { it.owner == user.get("userId").asString }.forEach { history.remove(it) }
            true
        }
        // Third-party accounts: binding marks the open type bound, unbinding marks it unbound.
        post("api/member/client/memberClient/bindThird") { req -> bind(user(req), req.bodyString("openType"), true) }
        post("api/member/client/memberClient/unbindThird") { req -> bind(user(req), req.bodyString("openType"), false) }
        // Each file is kept under files/temp/upload/ and answered with its address, in the order sent.
        post("file/file/client/batchUpload") { req ->
            if (req.files.isEmpty()) throw ApiError(400, "no file")
            val dir = File(filesDir, "temp/upload").apply { mkdirs() }
            req.files.map { part ->
                val name = UUID.randomUUID().toString().take(8) + "-" + File(part.fileName).name
                File(dir, name).writeBytes(part.bytes)
                JsonObject().apply { addProperty("url", "files/temp/upload/$name") }
            }
        }
        post("api/interact/client/helpClient/page") { req -> page(req, area("center").getAsJsonArray("help").toList()) }
        post("api/interact/client/historyClient/page") { req ->
            val userId = user(req).get("userId").asString
            val type = model(req)?.get("type")?.asInt
            page(req, history().filter { it.owner == userId && (type == null || it.type == type) }.reversed())
        }
        post("api/interact/client/historyClient/delete") { req ->
            val userId = user(req).get("userId").asString
            val type = req.bodyString("type")?.toIntOrNull() ?: throw ApiError(400, "missing type")
            val history = area("center").getAsJsonArray("history")
            history.filter { it.owner == userId && it.type == type }.forEach { history.remove(it) }
            true
        }
    }

    /**
     * Records that the signed-in user of the request (if any) opened item (its id and title) just now, as a content of
     * type 1, the one the history screen lists, opened again as jumpContentType; an earlier view of it is dropped.
     */
    fun viewed(server: BackendServer, req: Request, jumpContentType: String, item: JsonObject) {
        val userId = runCatching { server.user(req) }.getOrNull()?.get("userId")?.asString ?: return
        val history = server.area("center").getAsJsonArray("history")
        history.filter { it.owner == userId && it.asJsonObject.get("jumpId")?.asString == item.get("id").asString }
            .forEach { history.remove(it) }
        history.add(JsonObject().apply {
            addProperty("id", UUID.randomUUID().toString().take(8))
            addProperty("userId", userId)
            addProperty("type", 1)
            add("title", item.get("title"))
            addProperty("jumpType", "2")
            addProperty("jumpContentType", jumpContentType)
            add("jumpId", item.get("id"))
            addProperty("viewTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")))
        })
    }

    /** The request's phone, refused unless it is a mobile number sent with the code of the day. */
    private fun BackendServer.checkedPhone(req: Request): String {
        val phone = req.bodyString("phone").orEmpty()
        if (!phone.matches(Regex("1\\d{10}"))) throw ApiError(400, "手机号格式不正确")
        if (req.bodyString("code") != area("center").get("smsCode").asString) throw ApiError(400, "验证码错误")
        return phone
    }

    private fun BackendServer.user(req: Request): JsonObject {
        val token = req.header("token") ?: throw ApiError(401, "未登录")
        return area("center").getAsJsonArray("users").map { it.asJsonObject }
            .firstOrNull { it.get("token")?.asString == token } ?: throw ApiError(401, "未登录")
    }

    private fun bind(user: JsonObject, openType: String?, bound: Boolean): String {
        if (openType !in listOf("weixin", "qq", "weibo")) throw ApiError(400, "unknown openType $openType")
        val infos = user.getAsJsonArray("thirdPartyInfo") ?: JsonArray().also { user.add("thirdPartyInfo", it) }
        infos.firstOrNull { it.asJsonObject.get("openType").asString == openType }?.let { infos.remove(it) }
        infos.add(JsonObject().apply {
            addProperty("openType", openType)
            addProperty("isBinding", bound)
        })
        return if (bound) "绑定成功" else "解绑成功"
    }

    private fun BackendServer.history(): List<JsonElement> = area("center").getAsJsonArray("history").toList()

    private val JsonElement.owner get() = asJsonObject.get("userId").asString
    private val JsonElement.type get() = asJsonObject.get("type").asInt

    /** The query of a paged body: under "model", or the body itself. */
    private fun model(req: Request): JsonObject? =
        (req.body as? JsonObject)?.let { it.getAsJsonObject("model") ?: it }

    /** One page of items: the page asked for ("current", from 1) of "size" (10) entries. */
    private fun page(req: Request, items: List<JsonElement>): JsonObject {
        val current = req.bodyString("current")?.toIntOrNull() ?: 1
        val size = req.bodyString("size")?.toIntOrNull() ?: 10
        val pages = (items.size + size - 1) / size
        return JsonObject().apply {
            add("dataList", JsonArray().apply { items.drop((current - 1) * size).take(size).forEach { add(it) } })
            addProperty("total", items.size)
            addProperty("pages", pages)
            addProperty("currentPage", current)
        }
    }
}
