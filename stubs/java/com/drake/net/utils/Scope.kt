// Stand-in for drake Net (com.drake.net), which Maven Central does not serve: scope { } runs a
// coroutine (on the main thread by default) whose failure goes to catch { } instead of crashing.
package com.drake.net.utils

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

fun scope(dispatcher: CoroutineDispatcher = Dispatchers.Main, block: suspend CoroutineScope.() -> Unit): NetScope =
    NetScope(dispatcher).start(block)

class NetScope(dispatcher: CoroutineDispatcher) : CoroutineScope {
    private var onError: (NetScope.(Throwable) -> Unit)? = null

    override val coroutineContext: CoroutineContext = dispatcher + SupervisorJob() +
        CoroutineExceptionHandler { _, t -> onError?.invoke(this, t) ?: t.printStackTrace() }

    internal fun start(block: suspend CoroutineScope.() -> Unit): NetScope {
        launch(block = block)
        return this
    }

    /** Receives the failure of the scope's block. */
    fun catch(block: NetScope.(Throwable) -> Unit): NetScope {
        onError = block
        return this
    }
}
