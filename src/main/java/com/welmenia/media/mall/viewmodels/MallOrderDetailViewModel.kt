/*
 * Loads one integral-mall order's details and cancels orders by id, turning each Rx result into
 * LiveData. Order data goes to orderInfoLiveData, and cancel outcomes go to cancelOrderLiveData as
 * true or false. BaseViewModel's showError, showEmpty and finishRefreshLoadmore report page state,
 * and each subscription is handed to addDisposable.
 */
package com.welmenia.media.mall.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ToastUtils
import com.welmenia.media.mall.api.Api
import com.welmenia.media.mall.model.OrderDetailBean
import com.welmenia.media.style.base.BaseViewModel
import com.welmenia.media.style.base.generateData
import io.reactivex.disposables.Disposable

class MallOrderDetailViewModel: BaseViewModel() {
    private val _orderInfoLiveData = MutableLiveData<OrderDetailBean>()
    val orderInfoLiveData = _orderInfoLiveData as LiveData<OrderDetailBean>

    private val _cancelOrderLiveData = MutableLiveData<Boolean>()
    val cancelOrderLiveData = _cancelOrderLiveData as LiveData<Boolean>

    fun getOrderInfo(orderId: String?) {
        // A null or empty id fails at once with showError and sends no request, so
        // finishRefreshLoadmore is not called on this path.
        if (orderId == null || orderId.isEmpty()) {
            showError()
            return
        }
        addDisposable(
            Api.service.getIntegralMallOrderInfo(mapOf("userPayOrderId" to orderId)).generateData()
                .subscribe({
                    // A null item leads to showEmpty; finishRefreshLoadmore runs later from
                    // onComplete, or from the error branch instead.
                    if (it != null)
                        _orderInfoLiveData.postValue(it)
                    else showEmpty()
                }, {
                    showError()
                    ToastUtils.showShort(it.message)
                    finishRefreshLoadmore()
                }, {finishRefreshLoadmore()})
        )
    }

    fun cancelOrder(orderId: String) {
        addDisposable(
            Api.service.cancelIntegralMallOrder(mapOf("id" to orderId)).generateData()
                .subscribe({
                    // postValue works from any thread, and the last posted value is replayed to
                    // observers that attach later.
                    _cancelOrderLiveData.postValue(true)
                },{
                    _cancelOrderLiveData.postValue(false)
                    ToastUtils.showShort(it.message)
                })
        )
    }
}
