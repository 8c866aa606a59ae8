/*
 * Every public request passes through submit, which subscribes through generateData. It posts true
 * on success, or false on failure along with a toast of the error message. Adding and updating
 * build the same field map in addressMap, and updating and deleting also send the address id. The
 * body the back end returns is not used.
 */
package com.welmenia.media.mall.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ToastUtils
import com.welmenia.media.mall.api.Api
import com.welmenia.media.style.base.BaseViewModel
import com.welmenia.media.style.base.generateData
import io.reactivex.Observable

/**
 * Adds, edits and deletes a shipping address; addressLiveData gets each request's outcome.
 */
class MallAddressViewModel : BaseViewModel() {
    private val _addressLiveData = MutableLiveData<Boolean>()
    /**
     * Shared by all three requests, so an observer cannot tell which one finished.
     */
    val addressLiveData = _addressLiveData as LiveData<Boolean>

    fun addAddress(
        isDefault: Boolean,
        receiverAddress: String,
        receiverCity: String,
        receiverName: String,
        receiverPhone: String,
        receiverProvince: String,
        receiverRegion: String,
    ) = submit(
        Api.service.addAddress(
            addressMap(isDefault, receiverAddress, receiverCity, receiverName, receiverPhone, receiverProvince, receiverRegion)
        )
    )

    /**
     * Sends the same fields as addAddress plus "id". addressMap has no "id" key, so the plus only
     * adds it.
     */
    fun updateAddress(
        addressId: String,
        isDefault: Boolean,
        receiverAddress: String,
        receiverCity: String,
        receiverName: String,
        receiverPhone: String,
        receiverProvince: String,
        receiverRegion: String,
    ) = submit(
        Api.service.updateAddress(
            addressMap(isDefault, receiverAddress, receiverCity, receiverName, receiverPhone, receiverProvince, receiverRegion)
                + ("id" to addressId)
        )
    )

    fun deleteAddress(addressId: String) = submit(Api.service.deleteAddress(mapOf("id" to addressId)))

    /**
     * The keys are the field names the back end reads; isDefault stays a Boolean in the map.
     */
    private fun addressMap(
        isDefault: Boolean, receiverAddress: String, receiverCity: String, receiverName: String,
        receiverPhone: String, receiverProvince: String, receiverRegion: String,
    ): Map<String, Any?> = mapOf(
        "isDefault" to isDefault,
        "receiverAddress" to receiverAddress,
        "receiverCity" to receiverCity,
        "receiverName" to receiverName,
        "receiverPhone" to receiverPhone,
        "receiverProvince" to receiverProvince,
        "receiverRegion" to receiverRegion,
    )

    private fun <T : Any> submit(request: Observable<com.welmenia.media.model.BaseModel<T>>) {
        addDisposable(
            request.generateData()
                .subscribe({
                    // postValue may run off the main thread. If two outcomes are posted before the
                    // main thread runs, observers see only the later one.
                    _addressLiveData.postValue(true)
                }, {
                    _addressLiveData.postValue(false)
                    ToastUtils.showShort(it.message)
                })
        )
    }
}
