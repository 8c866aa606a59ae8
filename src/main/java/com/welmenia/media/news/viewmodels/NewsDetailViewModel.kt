package com.welmenia.media.news.viewmodels

import androidx.core.text.HtmlCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.welmenia.media.network.body.toJsonBody
import com.welmenia.media.news.api.Api
import com.welmenia.media.news.model.NewsDetailModel
import com.welmenia.media.news.model.NewsRelatedModel
import com.welmenia.media.style.base.ApiException
import com.welmenia.media.style.base.BaseViewModel
import com.welmenia.media.style.base.generateBaseDataFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * An article: its detail from the static file first (initDetailLiveData), then from the service
 * with the current counts and follow state (detailLiveData), its related news, and its text as
 * sentences to be read aloud (contentLiveData).
 */
class NewsDetailViewModel : BaseViewModel() {
    val initDetailLiveData = MutableLiveData<NewsDetailModel>()
    val detailLiveData = MutableLiveData<NewsDetailModel>()
    val relatedLiveData = MutableLiveData<List<NewsRelatedModel>?>()
    val contentLiveData = MutableLiveData<List<String>>()
    /**
     * The base view model's refreshFinished, under this name.
     */
    val finishRefreshLoadMoreLiveData = refreshFinished

    private var jumpId: String? = null

    fun setJumpId(jumpId: String?) {
        this.jumpId = jumpId
    }

    fun initialize() {
        // setJumpId must come first. Without an id, the screen goes empty and nothing is
        // requested.
        val id = jumpId ?: return showEmpty()
        viewModelScope.launch {
            generateBaseDataFlow(Api.getDetailNewsUrl(id), false)
                .catch { failed(it) }
                .collect {
                    // The static file's detail is shown first. The service detail and related news
                    // are asked for only after it arrives, so a failed static read leaves both
                    // unrequested.
                    initDetailLiveData.value = it
                    getNewsDetail()
                    getRelated(id)
                }
        }
    }

    fun getNewsDetail() {
        val id = jumpId ?: return showEmpty()
        viewModelScope.launch {
            generateBaseDataFlow(Api.service.getNewsDetail(mapOf("id" to id).toJsonBody()), false)
                .catch { failed(it) }
                .collect { detailLiveData.value = it }
        }
    }

    /** An answer without a detail is the empty state, any other failure the error state. */
    private fun failed(e: Throwable) = if ((e as? ApiException)?.code == 200) showEmpty() else showError()

    private fun getRelated(id: String) {
        viewModelScope.launch {
            generateBaseDataFlow(Api.service.queryNewsRelatedById(mapOf("id" to id)), false)
                .catch { relatedLiveData.value = null }
                .collect { relatedLiveData.value = it }
        }
    }

    /** The title and then the body's text, cut into sentences. */
    fun getContent(title: String) {
        // Without an id, nothing is posted and the view state stays as it is.
        val id = jumpId ?: return
        viewModelScope.launch {
            generateBaseDataFlow(Api.service.getNewsDetailContent(mapOf("id" to id)), false)
                .catch { contentLiveData.value = listOf(title) }
                .collect { html ->
                    val text = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
                    // The split is zero-width after each 。！？!? or newline, so each sentence keeps
                    // its mark, while '.' never splits. For example, "Wet. Cold!\nWindy?" gives
                    // "Wet. Cold!" and "Windy?" after the title.
                    contentLiveData.value = listOf(title) + text.split(Regex("(?<=[。！？!?\\n])"))
                        .map { it.trim() }.filter { it.isNotEmpty() }
                }
        }
    }
}
