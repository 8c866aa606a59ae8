/*
 * Shows one points-shop order and lets the user cancel it. The refresh handler on the state layout
 * asks the view model for the order with mOrderId. Each order that arrives switches the layout to
 * content and fills every view in showOrder. Cancelling goes through a confirm dialog to
 * cancelOrder. A true result shows a toast and loads the order again, so the status and the cancel
 * button show the new state. onCreate ends with showLoading, after the observers and the refresh
 * handler are in place.
 */
package com.welmenia.media.mall.ui.activity

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import com.welmenia.media.extensions.throttleClick
import com.welmenia.media.extensions.toText
import com.welmenia.media.extensions.toast
import com.welmenia.media.extensions.viewBinding
import com.welmenia.media.factory.imageLoaderOf
import com.welmenia.media.mall.R
import com.welmenia.media.mall.databinding.MallOrderDetailBinding
import com.welmenia.media.mall.model.OrderDetailBean
import com.welmenia.media.mall.ui.showStatesOn
import com.welmenia.media.mall.viewmodels.MallOrderDetailViewModel
import com.welmenia.media.style.base.BaseActivity

/**
 * 积分订单详情：待发货的订单可以取消，积分退回
 */
class MallOrderDetailActivity : BaseActivity(R.layout.mall_order_detail) {

    private val binding by viewBinding<MallOrderDetailBinding>()
    private val viewModel: MallOrderDetailViewModel by viewModels()

    /**
     * Passed as it is to getOrderInfo on every load, even when null.
     */
    @JvmField
    var mOrderId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showTitleBarLightCompat(binding.titleBar)
        binding.titleBar.setTitle(R.string.mall_order_detail.toText())
        viewModel.showStatesOn(this, binding.stateLayout)
        binding.stateLayout.onRefresh { viewModel.getOrderInfo(mOrderId) }
        viewModel.orderInfoLiveData.observe(this) {
            binding.stateLayout.showContent()
            showOrder(it)
        }
        viewModel.cancelOrderLiveData.observe(this) { cancelled ->
            if (cancelled) {
                toast(R.string.mall_order_cancel_success.toText())
                viewModel.getOrderInfo(mOrderId)
            }
        }
        binding.stateLayout.showLoading()
    }

    private fun showOrder(order: OrderDetailBean) {
        with(binding) {
            // The status indexes both string arrays. A value below zero or past an array's end
            // makes getOrNull return null, so the view shows no text instead of throwing.
            tvStatus.text = resources.getStringArray(R.array.mall_order_status).getOrNull(order.status)
            tvOrderStatus.text = resources.getStringArray(R.array.mall_order_status_tip).getOrNull(order.status)
            tvName.text = order.receiverName
            tvPhone.text = order.receiverPhone
            tvAddress.text = order.receiverAddress
            // Hidden when there is no express number. The text is still set, with an empty number
            // in the format.
            tvExpressNo.isVisible = !order.expressNo.isNullOrEmpty()
            tvExpressNo.text = getString(R.string.mall_order_express, order.expressNo.orEmpty())
            imageLoaderOf().loadImage(ivPic, order.goodsCover, R.mipmap.pic_placeholder_1_1, R.mipmap.pic_placeholder_1_1)
            tvTitle.text = order.goodsName
            tvScore.text = getString(R.string.mall_integral_unit, order.integral)
            tvNumber.text = getString(R.string.mall_goods_number, order.number)
            tvOrderNumber.text = getString(R.string.mall_order_no, order.orderNo.orEmpty())
            tvOrderTime.text = getString(R.string.mall_order_time, order.createTime.orEmpty())
            tvOrderType.setText(R.string.mall_order_type)
            tvOrderScore.text = getString(R.string.mall_order_score, order.totalIntegral)
            // The cancel action is offered only when the order says it can be cancelled.
            tvOrderOperation.isVisible = order.canCancel
            tvOrderOperation.setText(R.string.mall_order_cancel)
            // The dialog keeps this order's id, and cancelOrder runs only from the positive
            // button.
            tvOrderOperation.throttleClick {
                AlertDialog.Builder(this@MallOrderDetailActivity)
                    .setMessage(R.string.mall_order_cancel_confirm)
                    .setPositiveButton(android.R.string.ok) { _, _ -> viewModel.cancelOrder(order.id) }
                    .setNegativeButton(android.R.string.cancel, null)
                    .show()
            }
        }
    }
}
