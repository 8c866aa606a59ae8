/*
 * Shows how a points exchange ended, from the two fields set before onCreate runs, and closes on
 * the done button.
 */
package com.welmenia.media.mall.ui.activity

import android.os.Bundle
import com.welmenia.media.extensions.throttleClick
import com.welmenia.media.extensions.toText
import com.welmenia.media.extensions.viewBinding
import com.welmenia.media.mall.R
import com.welmenia.media.mall.databinding.MallPayResultBinding
import com.welmenia.media.style.base.BaseActivity

/**
 * 兑换结果
 */
class PayResultActivity : BaseActivity(R.layout.mall_pay_result) {

    private val binding by viewBinding<MallPayResultBinding>()

    /**
     * Defaults to false, so a missing value shows the failure text.
     */
    @JvmField
    var isSuccess: Boolean = false

    /** The points paid, as the pay screen sends them. */
    @JvmField
    var integralTotalPrice: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showTitleBarLightCompat(binding.titleBar)
        binding.titleBar.setTitle(R.string.mall_pay_result_title.toText())
        with(binding) {
            tvState.setText(if (isSuccess) R.string.mall_pay_success else R.string.mall_pay_fail)
            // Only a success shows the points paid, with null shown as empty text; a failure shows
            // a fixed tip instead.
            tvIntegral.text = if (isSuccess) getString(R.string.mall_pay_integral, integralTotalPrice.orEmpty())
            else getString(R.string.mall_pay_fail_tip)
            btnDone.throttleClick { finish() }
        }
    }
}
