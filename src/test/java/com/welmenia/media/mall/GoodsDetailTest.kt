/*
 * A Robolectric test that follows goods "1" from its detail screen, through the exchange dialog,
 * into the pay screen. The amount is set to 2 on a 300-point item, so the dialog's total and the
 * OrderCreaterModel in the pay intent's "dto" extra both carry 600.
 */
package com.welmenia.media.mall

import android.content.Intent
import android.view.View
import com.welmenia.media.mall.databinding.MallDialogExchangeBinding
import com.welmenia.media.mall.databinding.MallGoodsDetailBinding
import com.welmenia.media.mall.ui.activity.GoodsDetailActivity
import com.welmenia.media.mall.ui.activity.PayActivity
import com.welmenia.media.style.model.OrderCreaterModel
import com.welmenia.media.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class GoodsDetailTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun start() = startMall()
    }

    @Test
    fun goodsAreExchangedThroughTheDialogIntoThePayScreen() {
        val activity = launch(GoodsDetailActivity::class.java, Intent().putExtra("jumpId", "1"))
        val binding = MallGoodsDetailBinding.bind(activity.content)
        waitUntil { binding.tvName.text == "保温杯" }
        assertEquals("300积分", binding.tvIntegral.text.toString())

        tap(binding.btnExchange)
        val dialog = ShadowDialog.getLatestDialog()
        // The dialog's binding is bound to the parent of exchange_root, which is the root view
        // that binding expects.
        val exchange = MallDialogExchangeBinding.bind(dialog.findViewById<View>(R.id.exchange_root).parent as View)
        // The address and balance load asynchronously, so the test waits for both before changing
        // the amount.
        waitUntil { exchange.addressRoot.visibility == View.VISIBLE && exchange.tvBalance.text.isNotEmpty() }
        exchange.amountView.amount = 2
        assertEquals("共需 600 积分", exchange.tvSpend.text.toString())

        tap(exchange.btnExchange)
        // This is the nullable nextStarted from the mall helpers, so the intent is asserted
        // non-null here.
        val next = nextStarted()!!
        assertEquals(PayActivity::class.java.name, next.component!!.className)
        val dto = next.getSerializableExtra("dto") as OrderCreaterModel
        assertEquals(listOf("1", "2", "600"), listOf(dto.goodsId, dto.number.toString(), dto.totalIntegral.toString()))
    }
}
