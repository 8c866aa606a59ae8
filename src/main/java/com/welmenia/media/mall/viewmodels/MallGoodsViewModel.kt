/*
 * Loads a goods item and drives the page state from that request alone. The points and address
 * requests leave the page state as it is and only toast their errors. Each result reaches the
 * screen through its own LiveData.
 */
package com.welmenia.media.mall.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ToastUtils
import com.welmenia.media.mall.api.Api
import com.welmenia.media.mall.model.AddressBean
import com.welmenia.media.mall.model.GoodsDetailBean
import com.welmenia.media.style.base.BaseViewModel
import com.welmenia.media.style.base.generateData

/**
 * A goods item, and for its exchange dialog the user's points and shipping address.
 */
class MallGoodsViewModel : BaseViewModel() {
    private val _goodsLiveData = MutableLiveData<GoodsDetailBean>()
    val goodsLiveData = _goodsLiveData as LiveData<GoodsDetailBean>

    private val _integralLiveData = MutableLiveData<Int>()
    val integralLiveData = _integralLiveData as LiveData<Int>

    /** The default address, else the first one; null when the user has none. */
    private val _addressLiveData = MutableLiveData<AddressBean?>()
    val addressLiveData = _addressLiveData as LiveData<AddressBean?>

    fun getGoodsInfo(goodsId: String?) {
        // Without an id no request is made and the page goes straight to error.
        if (goodsId.isNullOrEmpty()) {
            showError()
            return
        }
        // Loading is shown only once the id has passed the check.
        showLoading()
        addDisposable(
            Api.service.getGoodsInfo(goodsId).generateData()
                .subscribe({
                    _goodsLiveData.postValue(it)
                    showContent()
                }, {
                    showError()
                    ToastUtils.showShort(it.message)
                })
        )
    }

    fun getIntegral() {
        addDisposable(
            Api.service.getUserIntegral().generateData()
                .subscribe({ _integralLiveData.postValue(it) }, { ToastUtils.showShort(it.message) })
        )
    }

    /**
     * Picks the address flagged default, else the first. For example, [A, B default] gives B, [A,
     * B] gives A, and an empty list posts null.
     */
    fun getAddress() {
        addDisposable(
            Api.service.getAddressList().generateData()
                .subscribe({ list ->
                    _addressLiveData.postValue(list.firstOrNull { it.isDefault } ?: list.firstOrNull())
                }, { ToastUtils.showShort(it.message) })
        )
    }
}
