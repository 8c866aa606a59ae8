package com.welmenia.media.news.viewmodels

import androidx.lifecycle.viewModelScope
import com.welmenia.media.news.api.Api
import com.welmenia.media.news.model.NewspaperModel
import com.welmenia.media.style.base.BaseViewModel
import com.welmenia.media.style.base.generateDataFlow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/**
 * Where a request for today's newspaper stands.
 */
sealed class NewsPaperState {
    object Loading : NewsPaperState()
    data class Success(val paper: NewspaperModel) : NewsPaperState()
    data class Failure(val message: String?) : NewsPaperState()
}

/**
 * The news tab's state: the newspaper asked for from the title bar. Each request's states are
 * emitted once, so a page shown again does not reopen an old paper.
 */
class MainViewModel : BaseViewModel() {
    /**
     * There is no replay. A collector that starts later gets none of the earlier states, and
     * states emitted with no collector are dropped. Up to three states can wait for a slow
     * collector before emit suspends.
     */
    private val newsPaperState = MutableSharedFlow<NewsPaperState>(extraBufferCapacity = 3)
    val newsPaperStateFlow: SharedFlow<NewsPaperState> = newsPaperState

    fun getNewspaper() {
        viewModelScope.launch {
            // Loading always comes first. A null paper ends the request with nothing after it.
            Api.service.getNewspaper().generateDataFlow()
                .onStart { newsPaperState.emit(NewsPaperState.Loading) }
                .catch { newsPaperState.emit(NewsPaperState.Failure(it.message)) }
                .collect { paper -> paper?.let { newsPaperState.emit(NewsPaperState.Success(it)) } }
        }
    }
}
