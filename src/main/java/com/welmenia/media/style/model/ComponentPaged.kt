package com.welmenia.media.style.model

/**
 * The model of a paged component request: which component of which node.
 */
data class ComponentPaged(
    val componentCode: String?,
    val nodeComponentId: String?,
    val nodeId: String?,
    val sortNum: Int?,
    val styleList: List<String>?,
)
