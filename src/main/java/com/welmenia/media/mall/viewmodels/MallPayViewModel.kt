/*
 * Loads the user's points and exchanges goods for them, posting each result to its own LiveData
 * for the pay screen.
 */
package com.welmenia.media.mall.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ToastUtils
import com.welmenia.media.mall.api.Api
import com.welmenia.media.style.base.BaseViewModel
import com.welmenia.media.style.base.generateData
import com.welmenia.media.style.model.OrderCreaterModel

/**
 * Pays an order with the user's points; payLiveData gets whether the back end took them.
 */
class MallPayViewModel : BaseViewModel() {
    private val _integralLiveData = MutableLiveData<Int>()
    val integralLiveData = _integralLiveData as LiveData<Int>

    private val _payLiveData = MutableLiveData<Boolean>()
    val payLiveData = _payLiveData as LiveData<Boolean>

    fun getIntegral() {
        addDisposable(
            Api.service.getUserIntegral().generateData()
                .subscribe({ _integralLiveData.postValue(it) }, { ToastUtils.showShort(it.message) })
        )
    }

    /**
     * Only goodsId, number and addressId are sent; the prices and receiver details in dto are not
     * part of the request.
     */
    fun pay(dto: OrderCreaterModel) {
        addDisposable(
            Api.service.exchangeGoods(
                mapOf("goodsId" to dto.goodsId, "number" to dto.number, "addressId" to dto.addressId)
            ).generateData()
                .subscribe({
                    _payLiveData.postValue(true)
                }, {
                    // Every failure posts false and shows a toast of the message, so the screen
                    // can leave its waiting state.
                    _payLiveData.postValue(false)
                    ToastUtils.showShort(it.message)
                })
        )
    }
}
