/*
 * A Robolectric test of the mall order detail screen for order "1". It checks the waiting status
 * and order number, cancels through the confirm dialog, and asserts that 300 points return to the
 * balance and the operation button is hidden. The balance is read with MallRulesTest's getter,
 * which re-reads the back end on every access.
 */
package com.welmenia.media.mall

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.welmenia.media.mall.MallRulesTest.Companion.balance
import com.welmenia.media.mall.databinding.MallOrderDetailBinding
import com.welmenia.media.mall.ui.activity.MallOrderDetailActivity
import com.welmenia.media.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class OrderDetailTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun start() = startMall()
    }

    @Test
    fun aWaitingOrderIsShownAndCancelledForItsPoints() {
        val before = balance
        val activity = launch(MallOrderDetailActivity::class.java, Intent().putExtra("jumpId", "1"))
        val binding = MallOrderDetailBinding.bind(activity.content)
        // The status is filled in after the order loads, so the test waits for it.
        waitUntil { binding.tvStatus.text == "待发货" }
        assertEquals("订单编号：JF00000001", binding.tvOrderNumber.text.toString())

        tap(binding.tvOrderOperation)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { binding.tvStatus.text == "已取消" }
        assertEquals(before + 300, balance)
        // A cancelled order offers no further operation, so the button is gone.
        assertEquals(View.GONE, binding.tvOrderOperation.visibility)
    }
}
