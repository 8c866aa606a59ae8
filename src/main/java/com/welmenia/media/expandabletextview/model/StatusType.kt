package com.welmenia.media.expandabletextview.model

/** Whether a folded text is shown whole (expanded) or cut to its first lines (contracted). */
enum class StatusType {
    /**
     * A SpannableTextView with no bound item starts at STATUS_CONTRACT.
     */
    STATUS_EXPAND,
    STATUS_CONTRACT
}
