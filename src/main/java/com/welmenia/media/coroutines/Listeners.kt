package com.welmenia.media.coroutines

import android.view.View
import android.widget.RadioGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.welmenia.media.extensions.getActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * View listeners whose handlers run as coroutines, so a handler may suspend (ask the network, wait
 * for a dialog). They run in the scope of the view's lifecycle and stop with it.
 */
private fun View.listenerScope(): CoroutineScope =
    findViewTreeLifecycleOwner()?.lifecycleScope
        ?: (context.getActivity() as? LifecycleOwner)?.lifecycleScope
        ?: MainScope()

/** Runs click for each click on the view. */
fun View.onClick(context: CoroutineContext = Dispatchers.Main.immediate, click: suspend (View) -> Unit) {
    // Each click starts its own coroutine, so fast clicks can run at once. Main.immediate starts
    // the handler at once on the main thread, up to its first suspension.
    setOnClickListener { v -> v.listenerScope().launch(context) { click(v) } }
}

/** Runs longClick for each long click on the view; returnValue tells whether the long click is used up. */
fun View.onLongClick(context: CoroutineContext = Dispatchers.Main.immediate, returnValue: Boolean = true, longClick: suspend (View) -> Unit) {
    setOnLongClickListener { v ->
        v.listenerScope().launch(context) { longClick(v) }
        // Returned at once, before longClick has run, so it can't depend on the handler's outcome.
        returnValue
    }
}

/** Runs change with the group and the id of the newly checked button for each change. */
fun RadioGroup.onCheckedChange(context: CoroutineContext = Dispatchers.Main.immediate, change: suspend (RadioGroup, Int) -> Unit) {
    // Each change starts its own coroutine with the group and the id checked at that moment.
    setOnCheckedChangeListener { group, checkedId -> group.listenerScope().launch(context) { change(group, checkedId) } }
}
