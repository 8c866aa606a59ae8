/*
 * Holds a type, title, url and version, each possibly null.
 */
package com.welmenia.media.style.model

data class ProtocolModel(
    val type: Int?,
    val title: String?,
    val url: String?,
    val version: Int?
)
