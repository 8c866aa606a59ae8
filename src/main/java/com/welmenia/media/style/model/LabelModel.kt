package com.welmenia.media.style.model

/**
 * A label (topic) of the citizens' platform, as a component's propValue lists it.
 */
data class LabelModel(
    val id: String?,
    val name: String?,
)
