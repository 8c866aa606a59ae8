package com.welmenia.media.service

import com.blankj.utilcode.util.Utils
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import com.welmenia.media.service.model.ServiceItemModel

/**
 * The services the user opened lately, kept on the device: the latest first, each once, at most
 * MAX_RECORD.
 */
class ServiceHelper private constructor() {
    private val gson = Gson()
    private val store: MMKV
        get() {
            // MMKV is initialised on every access, so reads never depend on an earlier setup call.
            MMKV.initialize(Utils.getApp())
            return MMKV.mmkvWithID(STORE_ID)
        }

    val serviceRecord: List<ServiceItemModel>
        get() = store.decodeString(KEY_RECORD)?.let { gson.fromJson(it, Array<ServiceItemModel>::class.java).toList() }
            ?: emptyList()

    /** Puts item first; an earlier use of the same service is dropped and the oldest beyond the limit. */
    fun putServiceRecord(item: ServiceItemModel?) {
        item ?: return
        // Items with an id match by id. Items without one match only when every field is equal.
        val others = serviceRecord.filterNot { if (item.id != null) it.id == item.id else it == item }
        // For example, with 8 stored, a new service pushes the oldest one out.
        store.encode(KEY_RECORD, gson.toJson((listOf(item) + others).take(MAX_RECORD)))
    }

    companion object {
        /** Two rows of the four-column grid. */
        const val MAX_RECORD = 8
        private const val STORE_ID = "service_record"
        private const val KEY_RECORD = "record"

        @JvmStatic
        val instance: ServiceHelper by lazy { ServiceHelper() }
    }
}
