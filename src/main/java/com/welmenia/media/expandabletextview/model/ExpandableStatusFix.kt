package com.welmenia.media.expandabletextview.model

/**
 * An item of a list whose text folds: it keeps its folded or expanded state, so a reused row shows
 * the item as the user left it.
 */
interface ExpandableStatusFix {
    /**
     * SpannableTextView writes here on each tap that changes the state and reads it on every
     * render.
     */
    fun setStatus(status: StatusType)

    fun getStatus(): StatusType
}
