package stubs.server

import com.google.gson.JsonArray

/**
 * The services tab (service/api/ServerService): the groups of services, and the contacts of a
 * column by department (none for an unknown column). Data: the "service" area.
 */
object ServiceEndpoints {
    fun register(server: BackendServer) = with(server) {
        get("api/content/client/serviceClient/list") { area("service").get("groups") }
        get("api/content/client/serviceClient/contacts") { req ->
            area("service").getAsJsonObject("contacts").get(req.query("columnId")) ?: JsonArray()
        }
    }
}
