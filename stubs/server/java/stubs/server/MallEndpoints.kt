/*
 * Keeps goods, one points balance, addresses and orders in the "mall" area and changes them in
 * place. An exchange checks quantity, address, stock and points before it deducts anything, so a
 * refused exchange changes nothing; the quantity is read as a number and truncated, so "2.7"
 * becomes 2. Only an order with status WAIT_DELIVER (1) can be cancelled, which returns its
 * totalIntegral and number. An order's orderNo pads its id to eight digits, so id "7" gives
 * "JF00000007". After each address write, applyDefault clears the other defaults, or makes a lone
 * address the default.
 */
package stubs.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.text.SimpleDateFormat
import java.util.Date

/**
 * The points mall (mall/api/MallService): goods, the user's points balance, shipping addresses and
 * exchange orders. Data: the "mall" area. An exchange takes the points and the stock and is
 * refused when either is short; cancelling a waiting order gives both back.
 */
object MallEndpoints {
    private const val WAIT_DELIVER = 1
    private const val CANCELLED = 0
    private val addressFields = listOf("receiverName", "receiverPhone", "receiverProvince", "receiverCity", "receiverRegion", "receiverAddress")

    fun register(server: BackendServer) = with(server) {
        get("api/integral/client/goods/info") { req -> goods(req.query("id")) }
        get("api/integral/client/user/integral") { mall().get("integral") }
        get("api/integral/client/address/list") { addresses() }
        post("api/integral/client/address/add") { req ->
            val address = addressFrom(req.body as? JsonObject, JsonObject().apply { addProperty("id", nextId("address")) })
            addresses().add(address)
            applyDefault(address)
            address
        }
        post("api/integral/client/address/update") { req ->
            val address = address(req.bodyString("id"))
            addressFrom(req.body as? JsonObject, address)
            applyDefault(address)
            address
        }
        post("api/integral/client/address/delete") { req ->
            addresses().remove(address(req.bodyString("id")))
            true
        }
        post("api/integral/client/order/exchange") { req -> exchange(req) }
        post("api/integral/client/order/info") { req -> order(req.bodyString("userPayOrderId")) }
        post("api/integral/client/order/cancel") { req ->
            val order = order(req.bodyString("id"))
            if (order.get("status").asInt != WAIT_DELIVER) throw ApiError(500, "订单不可取消")
            order.addProperty("status", CANCELLED)
            addIntegral(order.get("totalIntegral").asInt)
            goods(order.get("goodsId").asString).let { it.addProperty("stock", it.get("stock").asInt + order.get("number").asInt) }
            true
        }
    }

    private fun BackendServer.mall() = area("mall")

    private fun BackendServer.addresses(): JsonArray = mall().getAsJsonArray("addresses")

    private fun BackendServer.orders(): JsonArray = mall().getAsJsonArray("orders")

    private fun BackendServer.nextId(kind: String): String = mall().getAsJsonObject("nextIds").takeNext(kind).toString()

    private fun BackendServer.addIntegral(delta: Int) = mall().addProperty("integral", mall().get("integral").asInt + delta)

    private fun BackendServer.goods(id: String?): JsonObject =
        mall().getAsJsonArray("goods").map { it.asJsonObject }.firstOrNull { it.get("id").asString == id }
            ?: throw ApiError(500, "商品不存在")

    private fun BackendServer.address(id: String?): JsonObject =
        addresses().map { it.asJsonObject }.firstOrNull { it.get("id").asString == id } ?: throw ApiError(500, "地址不存在")

    private fun BackendServer.order(id: String?): JsonObject =
        orders().map { it.asJsonObject }.firstOrNull { it.get("id").asString == id } ?: throw ApiError(500, "订单不存在")

    /** Copies the address fields of body into target, refusing a blank field or a phone that is not 11 digits. */
    private fun addressFrom(body: JsonObject?, target: JsonObject): JsonObject {
        body ?: throw ApiError(400, "body is not JSON")
        for (field in addressFields) {
            val value = body.get(field)?.takeUnless { it.isJsonNull }?.asString
            if (value.isNullOrBlank()) throw ApiError(500, "$field 不能为空")
            if (field == "receiverPhone" && !value.matches(Regex("1\\d{10}"))) throw ApiError(500, "手机号格式不正确")
            target.addProperty(field, value)
        }
        target.addProperty("isDefault", body.get("isDefault")?.takeUnless { it.isJsonNull }?.asBoolean ?: false)
        return target
    }

    /** One default at most: a new default clears the others; the only address is the default. */
    private fun BackendServer.applyDefault(address: JsonObject) {
        val all = addresses().map { it.asJsonObject }
        if (address.get("isDefault").asBoolean) {
            all.filter { it !== address }.forEach { it.addProperty("isDefault", false) }
        } else if (all.size == 1) {
            address.addProperty("isDefault", true)
        }
    }

    private fun BackendServer.exchange(req: Request): JsonObject {
        val goods = goods(req.bodyString("goodsId"))
        val number = req.bodyString("number")?.toDoubleOrNull()?.toInt() ?: 0
        if (number < 1) throw ApiError(500, "兑换数量不正确")
        val address = address(req.bodyString("addressId"))
        if (goods.get("stock").asInt < number) throw ApiError(500, "库存不足")
        val total = goods.get("integral").asInt * number
        if (mall().get("integral").asInt < total) throw ApiError(500, "积分不足")
        addIntegral(-total)
        goods.addProperty("stock", goods.get("stock").asInt - number)
        val id = nextId("order")
        val order = JsonObject().apply {
            addProperty("id", id)
            addProperty("orderNo", "JF" + id.padStart(8, '0'))
            addProperty("status", WAIT_DELIVER)
            addProperty("goodsId", goods.get("id").asString)
            addProperty("goodsName", goods.get("name").asString)
            add("goodsCover", goods.get("cover"))
            addProperty("integral", goods.get("integral").asInt)
            addProperty("number", number)
            addProperty("totalIntegral", total)
            addProperty("createTime", SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date()))
            add("receiverName", address.get("receiverName"))
            add("receiverPhone", address.get("receiverPhone"))
            addProperty("receiverAddress", addressFields.drop(2).joinToString("") { address.get(it).asString })
            add("expressNo", null)
        }
        orders().add(order)
        return order
    }
}
