/*
 * Tests of the mall view models called directly against the back end, with no screens involved.
 * They cover a refused exchange, a refund that happens only once, a single default address, and an
 * unknown order. The companion getters re-read the back end's "mall" area on every access, so
 * reading balance before and after a call shows exactly what that call changed. pay builds a fresh
 * view model and waits for its live data to hold a result.
 */
package com.welmenia.media.mall

import com.welmenia.media.mall.viewmodels.MallAddressViewModel
import com.welmenia.media.mall.viewmodels.MallGoodsViewModel
import com.welmenia.media.mall.viewmodels.MallOrderDetailViewModel
import com.welmenia.media.mall.viewmodels.MallPayViewModel
import com.welmenia.media.style.base.PageState
import com.welmenia.media.style.model.OrderCreaterModel
import com.welmenia.media.testing.Backend
import com.welmenia.media.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MallRulesTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            Backend.start()
        }

        private val mall get() = Backend.server.area("mall")
        val balance get() = mall.get("integral").asInt
        /**
         * The last order in the stored array is taken to be the one just created.
         */
        fun lastOrderId(): String = mall.getAsJsonArray("orders").last().asJsonObject.get("id").asString
        fun order(goodsId: String, integral: Int, number: Int = 1) =
            OrderCreaterModel(goodsId, "", null, integral, number, "1", "张三", "13800000000", "")

        /** Pays dto through the pay view model and returns whether the back end took the points. */
        fun pay(dto: OrderCreaterModel): Boolean {
            val viewModel = MallPayViewModel()
            viewModel.pay(dto)
            waitUntil { viewModel.payLiveData.value != null }
            // The first non-null value is returned: true means the points were taken, false means
            // the exchange was refused.
            return viewModel.payLiveData.value!!
        }
    }

    @Test
    fun exchangeIsRefusedWhenTheBalanceIsShort() {
        val before = balance
        val orders = mall.getAsJsonArray("orders").size()
        // The number is chosen so the cost always exceeds the balance. With a balance of 1200 the
        // number is 1 and the cost is 5000. With 12000 the number is 3 and the cost is 15000.
        assertFalse(pay(order("2", 5000, number = 1 + before / 5000)))
        assertEquals(before, balance)
        // A refused exchange must leave both the balance and the order count unchanged.
        assertEquals(orders, mall.getAsJsonArray("orders").size())
    }

    @Test
    fun cancelGivesThePointsBackOnce() {
        val before = balance
        assertTrue(pay(order("1", 300, number = 2)))
        // Two items at 300 points each take 600.
        assertEquals(before - 600, balance)
        val viewModel = MallOrderDetailViewModel()
        viewModel.cancelOrder(lastOrderId())
        waitUntil { viewModel.cancelOrderLiveData.value == true }
        assertEquals(before, balance)
        // A cancelled order can't be cancelled again.
        val again = MallOrderDetailViewModel()
        again.cancelOrder(lastOrderId())
        // The second cancel of the same order yields false, and the balance stays at its restored
        // value.
        waitUntil { again.cancelOrderLiveData.value == false }
        assertEquals(before, balance)
    }

    @Test
    fun aNewDefaultAddressIsTheOnlyDefaultAndTheOneTheExchangeUses() {
        val viewModel = MallAddressViewModel()
        viewModel.addAddress(true, "人民南路1号", "成都市", "李四", "13900000000", "四川省", "武侯区")
        waitUntil { viewModel.addressLiveData.value == true }
        // Only addresses flagged isDefault are kept. A single entry, 李四, proves that every earlier
        // default lost its flag.
        val defaults = mall.getAsJsonArray("addresses").map { it.asJsonObject }.filter { it.get("isDefault").asBoolean }
        assertEquals(listOf("李四"), defaults.map { it.get("receiverName").asString })
        val goods = MallGoodsViewModel()
        goods.getAddress()
        waitUntil { goods.addressLiveData.value != null }
        assertEquals("李四", goods.addressLiveData.value!!.receiverName)
    }

    @Test
    fun anUnknownOrderShowsTheErrorAndEndsTheRefresh() {
        val viewModel = MallOrderDetailViewModel()
        viewModel.getOrderInfo("404")
        // The test waits for the refresh to end, then checks that the page state was set to ERROR.
        waitUntil { viewModel.refreshFinished.value == true }
        assertEquals(PageState.ERROR, viewModel.pageState.value)
    }
}
