package stubs.server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject

/**
 * The news module (news/api/NewsService and the static files of StaticUrlRoot): nodes and their
 * layout components, component pages, social pages, columns, the newspaper, cities and search.
 * Data: the "news" area. A node lists each component with all its items; answers give the first
 * page of them (the banner whole), later pages come from the paged calls, PAGE items a page.
 * The static files are made from the same data when the server starts.
 */
object NewsEndpoints {
    const val PAGE = 3
    private const val SOCIAL = "component_social"

    fun register(server: BackendServer) = with(server) {
        post("api/layout/client/nodeClient/getPageRelatedWithCache") { req ->
            val model = req.model()
            pageOf(items(this, component(this, model.str("nodeId"), model.str("nodeComponentId"))), req.current())
        }
        post("api/content/client/questionClient/pageSocial") { req -> pageOf(area("news").getAsJsonArray("social"), req.current()) }
        get("api/content/client/readingClient/getCurrentReading") { area("news").get("newspaper") }
        get("api/authority/client/area/getAllCityData") { area("news").get("cities") }
        get("api/content/client/search/history/query") { area("news").get("hot") }
        post("api/content/client/search/all/query") { req ->
            val keyword = req.bodyString("keyword").orEmpty()
            val groups = area("news").getAsJsonArray("media").filter { it.str("groupName").contains(keyword) }
            JsonObject().apply {
                add("groups", JsonArray().apply { groups.forEach { add(it) } })
                add("contents", pageOf(found(this@post, keyword), 1))
            }
        }
        post("api/content/client/search/page") { req -> pageOf(found(this, req.model().str("keyword")), req.current()) }
        publishStatic(this)
    }

    /** The components of a node as the app gets them, or an error for a node that does not exist. */
    fun node(server: BackendServer, nodeId: String): JsonArray {
        val components = server.area("news").getAsJsonObject("nodes").getAsJsonArray(nodeId)
            ?: throw ApiError(500, "no node $nodeId")
        return JsonArray().apply {
            components.forEach { c ->
                val copy = c.asJsonObject.deepCopy()
                if (copy.str("componentCode") != "component_banner") {
                    copy.add("dataList", pageOf(items(server, copy), 1).getAsJsonArray("records"))
                }
                add(copy)
            }
        }
    }

    private fun component(server: BackendServer, nodeId: String, componentId: String): JsonObject =
        server.area("news").getAsJsonObject("nodes").getAsJsonArray(nodeId)
            ?.map { it.asJsonObject }?.firstOrNull { it.str("nodeComponentId") == componentId }
            ?: throw ApiError(500, "no component $componentId of node $nodeId")

    private fun items(server: BackendServer, component: JsonObject): JsonArray =
        if (component.str("componentCode") == SOCIAL) server.area("news").getAsJsonArray("social")
        else component.getAsJsonArray("dataList") ?: JsonArray()

    /** Page current (from 1) of items: records, current, pages, total. */
    fun pageOf(items: JsonArray?, current: Int): JsonObject {
        val all = items?.toList().orEmpty()
        return JsonObject().apply {
            add("records", JsonArray().apply { all.drop((current - 1) * PAGE).take(PAGE).forEach { add(it) } })
            addProperty("current", current)
            addProperty("pages", (all.size + PAGE - 1) / PAGE)
            addProperty("total", all.size)
        }
    }

    /** The contents of every node whose title holds keyword. */
    private fun found(server: BackendServer, keyword: String): JsonArray = JsonArray().apply {
        server.area("news").getAsJsonObject("nodes").entrySet().flatMap { it.value.asJsonArray }
            .flatMap { it.asJsonObject.getAsJsonArray("dataList")?.toList().orEmpty() }
            .filter { it.str("jumpType") == "2" && it.str("title").contains(keyword) }
            .forEach { add(it) }
    }

    /** The static files: each node, each page of each component, each column. */
    private fun publishStatic(server: BackendServer) {
        val static = server.data.getAsJsonObject("static")
        val news = server.area("news")
        news.getAsJsonObject("nodes").entrySet().forEach { (nodeId, components) ->
            static.add("layout/node/$nodeId.json", node(server, nodeId))
            components.asJsonArray.map { it.asJsonObject }.forEach { c ->
                val items = items(server, c)
                for (p in 1..maxOf(1, (items.size() + PAGE - 1) / PAGE)) {
                    static.add("layout/page/${c.str("componentCode")}/$nodeId/${c.str("nodeComponentId")}/$p.json", pageOf(items, p))
                }
            }
        }
        news.getAsJsonObject("columns").entrySet().forEach { (id, columns) -> static.add("layout/column/$id.json", columns) }
    }

    private fun Request.model(): JsonObject = (body as? JsonObject)?.getAsJsonObject("model") ?: JsonObject()

    private fun Request.current(): Int = (body as? JsonObject)?.get("current")?.asInt ?: 1

    private fun JsonElement.str(name: String): String =
        (this as? JsonObject)?.get(name)?.takeUnless { it.isJsonNull }?.asString.orEmpty()
}
