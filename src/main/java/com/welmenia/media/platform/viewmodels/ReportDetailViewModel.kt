/*
 * setApply must be called before microPlatformDetail, which sends the stored id and either puts
 * the post into reportDetail or shows the error state. The three shield calls share shield, which
 * runs the given request. On success it posts the key to EVENT_PLATFORM_SHIELD, which the lists
 * use to drop matching rows, and then sets shieldLiveData. A refusal or an error only shows a
 * toast.
 */
package com.welmenia.media.platform.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.welmenia.media.model.BaseModel
import com.welmenia.media.network.body.toJsonBody
import com.welmenia.media.platform.api.PlatformService
import com.welmenia.media.platform.model.PlatformDetailModel
import com.welmenia.media.style.api.Api
import com.welmenia.media.style.base.BaseViewModel
import kotlinx.coroutines.launch

/** Posted with a post's id (or a user's) once it is shielded, so lists drop it. */
const val EVENT_PLATFORM_SHIELD = "platform_shield"

/**
 * One post of the platform by the id setApply gave; shielding it or its author hides it from the
 * signed-in user, and shieldLiveData then tells the screen.
 */
class ReportDetailViewModel : BaseViewModel() {
    val reportDetail = MutableLiveData<PlatformDetailModel>()
    val shieldLiveData = MutableLiveData<Boolean>()
    private var id: String? = null

    fun setApply(id: String?) {
        this.id = id
    }

    fun microPlatformDetail() {
        viewModelScope.launch {
            try {
                val result = PlatformService.service.getDetail(mapOf("id" to id))
                val data = result.data
                // A success with no data counts as an error, the same as a failed call.
                if (result.isSuccess && data != null) reportDetail.value = data else showError()
            } catch (e: Exception) {
                showError()
            }
        }
    }

    /**
     * The content id is posted, so lists drop the row with that id.
     */
    fun shieldComment(contentId: String?) = shield(contentId) { PlatformService.service.shield(mapOf("contentId" to contentId)) }

    /**
     * The user id is posted, so lists drop every row by that user.
     */
    fun shieldUser(userId: String?) = shield(userId) { Api.service.shieldUser(mapOf("userId" to userId).toJsonBody()) }

    /**
     * Blocking posts the same user id as shielding, so lists react the same way.
     */
    fun blackUser(userId: String?) = shield(userId) { Api.service.blockUser(mapOf("userId" to userId).toJsonBody()) }

    private fun shield(key: String?, call: suspend () -> BaseModel<Any?>) {
        viewModelScope.launch {
            try {
                val result = call()
                // Only a success tells the lists and the screen; a failure leaves both untouched.
                if (result.isSuccess) {
                    LiveEventBus.get(EVENT_PLATFORM_SHIELD, String::class.java).post(key)
                    shieldLiveData.value = true
                } else {
                    ToastUtils.showShort(result.msg)
                }
            } catch (e: Exception) {
                ToastUtils.showShort(e.message)
            }
        }
    }
}
