/*
 * Shows one points-mall item and leads to the exchange confirmation. Goods, balance and address
 * arrive through the view model's live data. The state layout's refresh loads the goods for
 * mGoodsId, and the exchange button stays disabled until goods with stock arrive. The exchange
 * sheet is built anew on each open and held in mExchangeBinding while it is shown. applyExchange
 * runs on balance, address and amount changes and refreshes only an open sheet. Confirming needs
 * an address, opens the pay screen with an order model, then closes the sheet.
 */
package com.welmenia.media.mall.ui.activity

import android.app.Activity
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.isVisible
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.therouter.TheRouter
import com.welmenia.media.extensions.throttleClick
import com.welmenia.media.extensions.toText
import com.welmenia.media.extensions.toast
import com.welmenia.media.extensions.viewBinding
import com.welmenia.media.factory.imageLoaderOf
import com.welmenia.media.mall.R
import com.welmenia.media.mall.databinding.MallDialogExchangeBinding
import com.welmenia.media.mall.databinding.MallGoodsDetailBinding
import com.welmenia.media.mall.model.GoodsDetailBean
import com.welmenia.media.mall.ui.showStatesOn
import com.welmenia.media.mall.viewmodels.MallGoodsViewModel
import com.welmenia.media.style.base.BaseActivity
import com.welmenia.media.style.model.OrderCreaterModel

/**
 * 商品详情：查看商品，在兑换弹窗里选数量和收货地址，然后去确认兑换
 */
class GoodsDetailActivity : BaseActivity(R.layout.mall_goods_detail) {

    private val binding by viewBinding<MallGoodsDetailBinding>()
    private val viewModel: MallGoodsViewModel by viewModels()

    @JvmField
    var mGoodsId: String? = null

    private var mExchangeDialog: BottomSheetDialog? = null
    private var mExchangeBinding: MallDialogExchangeBinding? = null

    // 新增/编辑收货地址返回后刷新收货信息
    private val mAddressLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Only a RESULT_OK return reloads the address; leaving the address screen any other
            // way keeps the sheet as it was.
            if (it.resultCode == Activity.RESULT_OK) viewModel.getAddress()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showTitleBarLightCompat(binding.titleBar)
        binding.titleBar.setTitle(R.string.mall_goods_detail.toText())
        viewModel.showStatesOn(this, binding.stateLayout)
        // The goods are fetched through this refresh callback, with mGoodsId passed as it is, even
        // when null.
        binding.stateLayout.onRefresh { viewModel.getGoodsInfo(mGoodsId) }
        viewModel.goodsLiveData.observe(this) { showGoods(it) }
        // Balance and address updates only refresh the exchange sheet; while the sheet is closed,
        // applyExchange returns at once.
        viewModel.integralLiveData.observe(this) { applyExchange() }
        viewModel.addressLiveData.observe(this) { applyExchange() }
        // Stays disabled until showGoods finds stock, so the sheet can't open before goods exist.
        binding.btnExchange.isEnabled = false
        binding.btnExchange.throttleClick { showExchangeDialog() }
        // The first state shown; later states come from the view model through showStatesOn.
        binding.stateLayout.showLoading()
    }

    private fun showGoods(goods: GoodsDetailBean) {
        with(binding) {
            imageLoaderOf().loadImage(ivCover, goods.cover, R.mipmap.pic_placeholder_1_1, R.mipmap.pic_placeholder_1_1)
            tvIntegral.text = getString(R.string.mall_integral_unit, goods.integral)
            tvName.text = goods.name
            tvStock.text = getString(R.string.mall_goods_stock, goods.stock)
            tvDescription.text = goods.description
            // Stock of 0 or less disables the button and dims it to 0.37 opacity; stock of 1 or
            // more enables it at full opacity.
            btnExchange.isEnabled = goods.stock > 0
            btnExchange.alpha = if (goods.stock > 0) 1f else 0.37f
        }
    }

    private fun showExchangeDialog() {
        val goods = viewModel.goodsLiveData.value ?: return
        val dialogBinding = MallDialogExchangeBinding.inflate(layoutInflater)
        with(dialogBinding) {
            imageLoaderOf().loadImage(ivCover, goods.cover, R.mipmap.pic_placeholder_1_1, R.mipmap.pic_placeholder_1_1)
            goodsName.text = goods.name
            tvIntegral.text = getString(R.string.mall_integral_unit, goods.integral)
            tvStock.text = getString(R.string.mall_goods_stock, goods.stock)
            amountView.maxAmount = goods.stock
            // Each amount change recomputes the points needed.
            amountView.setOnAmountChangeListener { applyExchange() }
            // With no address the address screen opens empty to add one; tapping a shown address
            // passes it as intent_data so it can be edited.
            llAddAddress.throttleClick {
                mAddressLauncher.launch(TheRouter.build("/mall/address").createIntent(this@GoodsDetailActivity))
            }
            addressRoot.throttleClick {
                mAddressLauncher.launch(
                    TheRouter.build("/mall/address")
                        .withSerializable("intent_data", viewModel.addressLiveData.value)
                        .createIntent(this@GoodsDetailActivity)
                )
            }
            // The amount is read at the moment of the tap, not when the sheet is built.
            btnExchange.throttleClick { exchange(goods, amountView.amount) }
        }
        // Held only while the sheet is shown; the dismiss listener clears both references, which
        // is how applyExchange knows the sheet is closed.
        mExchangeBinding = dialogBinding
        mExchangeDialog = BottomSheetDialog(this).apply {
            setContentView(dialogBinding.root)
            setOnDismissListener {
                mExchangeDialog = null
                mExchangeBinding = null
            }
            show()
        }
        // Filled at once from any balance and address already loaded, then filled again when the
        // two requests below post their results.
        applyExchange()
        viewModel.getIntegral()
        viewModel.getAddress()
    }

    /**
     * 刷新兑换弹窗：收货信息、积分余额、所需积分
     */
    private fun applyExchange() {
        // Does nothing unless the sheet is open and goods are loaded.
        val dialogBinding = mExchangeBinding ?: return
        val goods = viewModel.goodsLiveData.value ?: return
        val address = viewModel.addressLiveData.value
        with(dialogBinding) {
            llAddAddress.isVisible = address == null
            addressRoot.isVisible = address != null
            if (address != null) {
                tvPhone.text = "${address.receiverName}  ${address.receiverPhone}"
                tvAddress.text = address.fullAddress()
            }
            // A balance not yet loaded leaves the balance text as it is.
            viewModel.integralLiveData.value?.let { tvBalance.text = getString(R.string.mall_integral_balance, it) }
            // Points needed are unit points times amount: 200 points times 3 gives 600.
            tvSpend.text = getString(R.string.mall_integral_spend, goods.integral * amountView.amount)
        }
    }

    private fun exchange(goods: GoodsDetailBean, number: Int) {
        // Without an address, the user is told to add one first and the pay screen is not opened.
        val address = viewModel.addressLiveData.value ?: run {
            toast(R.string.mall_address_add_first.toText())
            return
        }
        // No order is created here; the goods, the amount and the chosen address go to the pay
        // screen as an OrderCreaterModel under dto.
        TheRouter.build("/mall/pay")
            .withSerializable(
                "dto", OrderCreaterModel(
                    goodsId = goods.id,
                    goodsName = goods.name,
                    goodsCover = goods.cover,
                    integral = goods.integral,
                    number = number,
                    addressId = address.id,
                    receiverName = address.receiverName,
                    receiverPhone = address.receiverPhone,
                    receiverAddress = address.fullAddress(),
                )
            )
            .navigation(this)
        // Closing the sheet also clears the held dialog and binding through the dismiss listener.
        mExchangeDialog?.dismiss()
    }
}
