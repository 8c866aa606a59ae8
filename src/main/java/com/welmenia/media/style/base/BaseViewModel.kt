package com.welmenia.media.style.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.welmenia.media.model.BaseModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

/**
 * The page states a view model reports to its screen.
 */
enum class PageState { LOADING, CONTENT, EMPTY, ERROR }

/**
 * A failed answer of the back end: its code and message.
 */
class ApiException(val code: Int, message: String?) : Exception(message)

/**
 * Holds the page state, the refresh and load-more signals, and the Rx subscriptions, which end
 * with the view model.
 */
open class BaseViewModel : ViewModel() {
    val pageState = MutableLiveData<PageState>()

    /** Set when a refresh or a load-more has finished. */
    val refreshFinished = MutableLiveData<Boolean>()

    /** Whether the page a paged list loaded last was its last page. */
    val noMoreData = MutableLiveData<Boolean>()

    private val disposables = CompositeDisposable()

    /**
     * postValue may be called from any thread. Several posts made before the main thread runs
     * deliver only the last one.
     */
    fun showLoading() = pageState.postValue(PageState.LOADING)

    fun showContent() = pageState.postValue(PageState.CONTENT)

    fun showEmpty() = pageState.postValue(PageState.EMPTY)

    fun showError() = pageState.postValue(PageState.ERROR)

    fun finishRefreshLoadmore() = refreshFinished.postValue(true)

    /** Reports whether the page just loaded was the list's last, as isLast tells. */
    fun loadMoreWithNoMoreData(isLast: () -> Boolean) = noMoreData.postValue(isLast())

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    open fun refresh() {}

    open fun loadMore() {}

    /** The error state alone, for screens that watch only for it. */
    val errorLiveData: LiveData<PageState> = pageState.only(PageState.ERROR)

    /** The empty state alone. */
    val emptyLiveData: LiveData<PageState> = pageState.only(PageState.EMPTY)

    override fun onCleared() {
        // Disposes every subscription added, so no answer reaches a cleared view model.
        disposables.clear()
    }
}

/**
 * Forwards only the matching state. The mediator observes pageState only while it has an active
 * observer itself.
 */
private fun LiveData<PageState>.only(state: PageState): LiveData<PageState> =
    MediatorLiveData<PageState>().also { only -> only.addSource(this) { if (it == state) only.value = it } }

/**
 * The data of a successful answer; a failed answer, or one without data, is thrown.
 */
private fun <T> BaseModel<T>?.dataOrThrow(): T {
    // A null answer gets code -1, since there is no back-end code to report.
    if (this == null) throw ApiException(-1, "empty answer")
    if (!isSuccess) throw ApiException(code, msg)
    return data ?: throw ApiException(code, "no data")
}

/**
 * The answers' data, with the loading state shown first when asked.
 */
fun <T> BaseViewModel.generateBaseDataFlow(flow: Flow<BaseModel<T>?>, showLoading: Boolean = true): Flow<T> =
    flow.onStart { if (showLoading) showLoading() }.map { it.dataOrThrow() }

/**
 * Same as generateBaseDataFlow, without the loading state.
 */
fun <T> Flow<BaseModel<T>?>.generateDataFlow(): Flow<T> = map { it.dataOrThrow() }

/**
 * The answers' data, requested on the IO scheduler and delivered on the main thread.
 */
fun <T : Any> Observable<BaseModel<T>>.generateData(): Observable<T> =
    subscribeOn(Schedulers.io())
        .map { it.dataOrThrow() }
        .observeOn(AndroidSchedulers.mainThread())
