package com.welmenia.media.service.model

/**
 * A group of services under its name. The groups of the back end are read by Gson, which leaves
 * isRecord false; the recent-use group is made on the device with this constructor and is marked.
 */
data class ServiceDataModel(
    val name: String?,
    var serviceEntityList: List<ServiceItemModel>?,
    val isRecord: Boolean = true
)
