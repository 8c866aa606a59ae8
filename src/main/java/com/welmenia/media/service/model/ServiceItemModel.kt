package com.welmenia.media.service.model

/**
 * A service (its icon, name and where it leads) or, in the contacts, a person or office with a
 * phone number; a head item is a department's header row, showing only its name.
 */
data class ServiceItemModel(
    val id: String? = null,
    val name: String = "",
    val coverUrl: String? = null,
    val jumpType: String? = null,
    val jumpContentType: String? = null,
    val jumpId: String? = null,
    val jumpUrl: String? = null,
    val phone: String? = null,
    val isHead: Boolean = false
)
