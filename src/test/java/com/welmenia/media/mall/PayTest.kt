/*
 * A Robolectric test of paying with points. PayActivity opens with a two-item, 300-point order in
 * its "dto" extra and shows the balance and a 600-point total. Paying takes 600 points from the
 * back end, finishes the screen and starts the result screen. That screen is then built from the
 * captured intent and must show the success texts.
 */
package com.welmenia.media.mall

import com.welmenia.media.mall.MallRulesTest.Companion.balance
import com.welmenia.media.mall.MallRulesTest.Companion.order
import com.welmenia.media.mall.databinding.MallPayBinding
import com.welmenia.media.mall.ui.activity.PayActivity
import com.welmenia.media.mall.ui.activity.PayResultActivity
import com.welmenia.media.testing.visibleTexts
import com.welmenia.media.testing.waitUntil
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PayTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun start() = startMall()
    }

    @Test
    fun payingWithPointsTakesThemAndShowsTheResult() {
        val before = balance
        val pay = launch(PayActivity::class.java, Intent().putExtra("dto", order("1", 300, number = 2)))
        val binding = MallPayBinding.bind(pay.content)
        // Waiting for the balance text to match the back end ensures the balance has loaded before
        // paying.
        waitUntil { binding.tvBalance.text == "当前积分：$before" }
        assertEquals("合计：600积分", binding.tvTotal.text.toString())
        tap(binding.btnPay)
        waitUntil { pay.isFinishing }
        assertEquals(before - 600, balance)

        val next = nextStarted()!!
        assertEquals(PayResultActivity::class.java.name, next.component!!.className)
        // The result screen is built from the captured intent so that it receives the extras
        // PayActivity sent.
        val result = launch(PayResultActivity::class.java, next)
        val texts = visibleTexts(result.window.decorView)
        // The visible texts go into the failure message, so a mismatch shows what was actually on
        // screen.
        assertTrue(texts.toString(), texts.containsAll(listOf("兑换成功", "已使用 600 积分")))
    }
}
