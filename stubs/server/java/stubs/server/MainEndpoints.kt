package stubs.server

import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import java.util.Base64

/**
 * The app's main module (main/api/MainService): bottom tabs, skin, tenant logos, protocols, start-up
 * ads. Data: the "main" area. The static bottom tabs are the "static" entry pointing at main/nodes/3.
 */
object MainEndpoints {
    private val logoFields = listOf("topNavigateDarkLogo", "topNavigateLightLogo", "loginLogo", "aboutUsLogo")

    fun register(server: BackendServer) = with(server) {
        // Tabs by node type (the app asks for type "3"); a node's components by nodeId (NewsEndpoints).
        post("api/layout/client/nodeClient/node") { req ->
            req.bodyString("nodeId")?.let { return@post NewsEndpoints.node(this, it) }
            area("main").getAsJsonObject("nodes").get(req.bodyString("type").orEmpty()) ?: JsonArray()
        }
        post("api/content/client/skinClient/info") { area("main").get("skin") }
        get("api/tenant/client/getByCode") { req -> logos(area("main").getAsJsonObject("tenants"), req.query("code")) }
        get("api/interact/client/protocol/getByType") { req ->
            val type = req.query("type").toIntOrNull() ?: throw ApiError(400, "bad type")
            area("main").getAsJsonArray("protocols").firstOrNull { it.asJsonObject.get("type").asInt == type }
                ?: throw ApiError(404, "no protocol of type $type")
        }
        post("api/layout/client/configureClient/queryAdvertisementList") { area("main").get("advertisement") }
    }

    /**
     * Tenants are keyed by the code as the app holds it; the app sends that code Base64-decoded, so
     * the sent code is encoded again to find its key. Unknown codes get all logos null.
     */
    private fun logos(tenants: JsonObject, code: String): JsonObject {
        val encoded = Base64.getUrlEncoder().encodeToString(code.toByteArray()).trimEnd('=')
        val key = tenants.keySet().firstOrNull { it == code || it.trimEnd('=') == encoded }
        return key?.let { tenants.getAsJsonObject(it) }
            ?: JsonObject().apply { logoFields.forEach { add(it, JsonNull.INSTANCE) } }
    }
}
