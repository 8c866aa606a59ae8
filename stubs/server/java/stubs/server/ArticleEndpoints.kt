package stubs.server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject

/**
 * The article screens (news/api/NewsService and the static files of StaticUrlRoot): an article's
 * detail, body text and related news, galleries, micro-headline posts and topics with their
 * articles, PAGE a page. Data: the "news" area's "articles", "galleries", "headlines" and
 * "topics". An answer's media account carries the follow state kept by StyleEndpoints; the static
 * files are made from the same data when the server starts. A detail asked for by a signed-in user is
 * recorded in their browsing history.
 */
object ArticleEndpoints {
    fun register(server: BackendServer) = with(server) {
        post("api/content/client/newsClient/getNewsDetail") { req ->
            val article = article(this, req.bodyString("id"))
            CenterEndpoints.viewed(this, req, "1", article)
            detail(this, article)
        }
        get("api/content/client/newsClient/getNewsDetailContent") { req -> article(this, req.query("id")).get("content") }
        get("api/content/client/newsClient/queryNewsRelatedById") { req ->
            JsonArray().apply {
                article(this@get, req.query("id")).getAsJsonArray("related")?.forEach { id ->
                    val a = article(this@get, id.asString)
                    add(JsonObject().apply {
                        listOf("id", "title", "publishTime", "staticUrl").forEach { add(if (it == "staticUrl") "url" else it, a.get(it)) }
                        add("pageViewsCount", a.get("viewCount"))
                    })
                }
            }
        }
        post("api/content/client/mictopClient/findMictopDetail") { req ->
            val headline = area("news").getAsJsonObject("headlines").getAsJsonObject(req.bodyString("id").orEmpty())
                ?: throw ApiError(500, "no post ${req.bodyString("id")}")
            CenterEndpoints.viewed(this, req, "23", headline)
            detail(this, headline)
        }
        val static = data.getAsJsonObject("static")
        area("news").getAsJsonObject("articles").entrySet().forEach { (id, a) ->
            static.add("content/news/$id.json", detail(this, a.asJsonObject))
        }
        area("news").getAsJsonObject("galleries").entrySet().forEach { (id, g) -> static.add("content/image/$id.json", g) }
        area("news").getAsJsonObject("topics").entrySet().forEach { (id, t) ->
            val articles = t.asJsonObject.getAsJsonArray("articles")
            for (p in 1..maxOf(1, (articles.size() + NewsEndpoints.PAGE - 1) / NewsEndpoints.PAGE)) {
                static.add("content/subject/$id/$p.json", NewsEndpoints.pageOf(articles, p).apply {
                    t.asJsonObject.entrySet().filter { it.key != "articles" }.forEach { (k, v) -> add(k, v) }
                })
            }
        }
    }

    private fun article(server: BackendServer, id: String?): JsonObject =
        server.area("news").getAsJsonObject("articles").getAsJsonObject(id.orEmpty()) ?: throw ApiError(500, "no article $id")

    /** The item without its body and related ids, its media account followed as the user chose. */
    private fun detail(server: BackendServer, item: JsonObject): JsonElement = item.deepCopy().apply {
        remove("content")
        remove("related")
        val groupId = get("groupId")?.takeUnless { it.isJsonNull }?.asString ?: return@apply
        server.area("style").getAsJsonObject("follows").get(groupId)?.let { add("groupIsFans", it) }
    }
}
