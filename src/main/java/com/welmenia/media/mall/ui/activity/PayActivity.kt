/*
 * Confirms a points exchange described by mDto, shows the user's balance, pays through the view
 * model and opens the result screen with the outcome. Without mDto the screen closes at once. The
 * pay button is off while a request runs. A success closes this screen, while a failure turns the
 * button back on and reloads the balance.
 */
package com.welmenia.media.mall.ui.activity

import android.os.Bundle
import androidx.activity.viewModels
import com.therouter.TheRouter
import com.welmenia.media.extensions.throttleClick
import com.welmenia.media.extensions.toText
import com.welmenia.media.extensions.viewBinding
import com.welmenia.media.factory.imageLoaderOf
import com.welmenia.media.mall.R
import com.welmenia.media.mall.databinding.MallPayBinding
import com.welmenia.media.mall.viewmodels.MallPayViewModel
import com.welmenia.media.style.base.BaseActivity
import com.welmenia.media.style.model.OrderCreaterModel

/**
 * 确认兑换：用积分支付订单，然后显示兑换结果
 */
class PayActivity : BaseActivity(R.layout.mall_pay) {

    private val binding by viewBinding<MallPayBinding>()
    private val viewModel: MallPayViewModel by viewModels()

    @JvmField
    var mDto: OrderCreaterModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showTitleBarLightCompat(binding.titleBar)
        binding.titleBar.setTitle(R.string.mall_pay_title.toText())
        // finish() alone does not end onCreate, so the return is needed before dto is used.
        val dto = mDto ?: run {
            finish()
            return
        }
        with(binding) {
            tvName.text = "${dto.receiverName}  ${dto.receiverPhone}"
            tvAddress.text = dto.receiverAddress
            imageLoaderOf().loadImage(ivCover, dto.goodsCover, R.mipmap.pic_placeholder_1_1, R.mipmap.pic_placeholder_1_1)
            tvGoodsName.text = dto.goodsName
            tvIntegral.text = getString(R.string.mall_integral_unit, dto.integral) + "  " +
                    getString(R.string.mall_goods_number, dto.number)
            tvTotal.text = getString(R.string.mall_integral_total, dto.totalIntegral)
            btnPay.throttleClick {
                // One request at a time, so a second tap can't make a second order.
                btnPay.isEnabled = false
                viewModel.pay(dto)
            }
        }
        viewModel.integralLiveData.observe(this) {
            binding.tvBalance.text = getString(R.string.mall_integral_balance, it)
        }
        viewModel.payLiveData.observe(this) { success ->
            binding.btnPay.isEnabled = !success
            // The result screen gets the outcome and the total points, the total as a string.
            TheRouter.build("/mall/payResult")
                .withBoolean("pram_pay_state", success)
                .withString("pram_pay_integral", dto.totalIntegral.toString())
                .navigation(this)
            // A paid order is done; after a refusal the user may come back here.
            if (success) finish() else viewModel.getIntegral()
        }
        // First balance load; later ones follow failed payments.
        viewModel.getIntegral()
    }
}
