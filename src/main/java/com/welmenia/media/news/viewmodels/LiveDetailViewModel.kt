/*
 * The screen and its tabs share one broadcast model. load stores the id and fetches the detail,
 * and only once the detail arrives does it start the chat, anchor and programme requests, each in
 * its own coroutine. Sending, booking and reloading the chat all go through request, which posts
 * data on success and shows a toast on failure without touching the page state.
 */
package com.welmenia.media.news.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.welmenia.media.extensions.toast
import com.welmenia.media.model.BaseModel
import com.welmenia.media.network.body.toJsonBody
import com.welmenia.media.news.api.Api
import com.welmenia.media.news.model.ChatRoomModel
import com.welmenia.media.news.model.InLiveDataModel
import com.welmenia.media.news.model.LiveDetailModel
import com.welmenia.media.news.model.LookBackModel
import com.welmenia.media.style.base.BaseViewModel
import com.welmenia.media.style.base.generateBaseDataFlow
import com.welmenia.media.style.base.generateDataFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * A live broadcast (shared by its screen and the screen's tabs): its details, chat, anchor
 * updates and replayable programmes; sending to the chat and booking the broadcast.
 */
class LiveDetailViewModel : BaseViewModel() {
    val detailLiveData = MutableLiveData<LiveDetailModel>()
    val chatLiveData = MutableLiveData<List<ChatRoomModel>>()
    val anchorLiveData = MutableLiveData<List<InLiveDataModel>>()
    val programmeLiveData = MutableLiveData<List<LookBackModel>>()

    /** The programme picked to be played again. */
    val playLiveData = MutableLiveData<LookBackModel>()

    /**
     * body() reads this at every call, so each later request carries the id given to the last
     * load.
     */
    var liveId: String? = null
        private set

    private fun body() = mapOf("liveId" to liveId).toJsonBody()

    fun load(id: String?) {
        liveId = id
        viewModelScope.launch {
            generateBaseDataFlow(Api.service.liveDetailInfo(mapOf("id" to id).toJsonBody()), false)
                .catch { showError() }
                .collect {
                    detailLiveData.value = it
                    showContent()
                    // These three run independently of one another; a failure in one only shows a
                    // toast and leaves the others alone.
                    loadChats()
                    request(Api.service.getAnchorMessage(body())) { list -> anchorLiveData.value = list.filterNotNull() }
                    request(Api.service.getLiveProgrammeList(body())) { list -> programmeLiveData.value = list.filterNotNull() }
                }
        }
    }

    /**
     * Replaces the whole chat list each time; null entries are dropped.
     */
    fun loadChats() = request(Api.service.getLiveChatRecord(body())) { chatLiveData.value = it.orEmpty().filterNotNull() }

    /** Sends content to the chat; sent runs once the back end took it, and the chat is read again. */
    fun sendComment(content: String, sent: () -> Unit) =
        request(Api.service.liveSendComment(mapOf("liveId" to liveId, "content" to content).toJsonBody())) {
            // The caller's callback runs first, then the chat is read again, so the new message
            // appears after the reload.
            sent()
            loadChats()
        }

    fun appoint() = request(Api.service.liveAppointment(body())) {
        // The held detail object is mutated and posted again, so observers run on it; if no detail
        // is held, null is posted.
        detailLiveData.value = detailLiveData.value?.apply { isAppointment = true }
    }

    /**
     * Failures show their message as a toast, and onData runs only for data the flow emits.
     */
    private fun <T> request(flow: Flow<BaseModel<T>?>, onData: (T) -> Unit) {
        viewModelScope.launch {
            flow.generateDataFlow().catch { toast(it.message) }.collect { onData(it) }
        }
    }
}
