/*
 * Wraps one MMKV instance chosen by initMMKV(tenant). Plain values are stored directly and model
 * objects as Gson JSON strings. Any call made before a tenant is set opens a store named
 * "default", and each later initMMKV call switches every accessor to the new tenant's store.
 */
package com.welmenia.media.utils

import com.blankj.utilcode.util.Utils
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import com.welmenia.media.main.KEY_AD_MODEL
import com.welmenia.media.main.model.AdModel
import com.welmenia.media.model.LogoModel
import com.welmenia.media.model.SkinModel

/**
 * The app's key-value store, one MMKV store per tenant.
 */
class MMKVHelper private constructor() {
    private val gson = Gson()
    private var mmkv: MMKV? = null

    /**
     * Values written while another store was current stay in that store and are not seen after
     * switching.
     */
    private val store: MMKV
        get() = mmkv ?: initMMKV("default")

    fun initMMKV(tenant: String): MMKV {
        // MMKV is initialized again on every call, before the store for that id is opened.
        MMKV.initialize(Utils.getApp())
        return MMKV.mmkvWithID(tenant).also { mmkv = it }
    }

    /**
     * Null when the key is absent.
     */
    private fun <T> getJson(key: String, type: Class<T>): T? =
        store.decodeString(key)?.let { gson.fromJson(it, type) }

    private fun putJson(key: String, value: Any?) {
        store.encode(key, value?.let { gson.toJson(it) })
    }

    fun getSkin(): SkinModel? = getJson(KEY_SKIN, SkinModel::class.java)

    fun setSkin(skin: SkinModel) = putJson(KEY_SKIN, skin)

    fun getLogo(): LogoModel? = getJson(KEY_LOGO, LogoModel::class.java)

    fun setLogo(logo: LogoModel?) = putJson(KEY_LOGO, logo)

    fun clearLogo() = store.removeValueForKey(KEY_LOGO)

    fun getAdModel(): AdModel? = getJson(KEY_AD_MODEL, AdModel::class.java)

    fun setAdModel(model: AdModel?) = putJson(KEY_AD_MODEL, model)

    /**
     * The article font size as the web view's text zoom: 100, 120 or 150; 100 by default.
     */
    var fontSize: Int
        get() = store.decodeInt(KEY_FONT_SIZE, 100)
        set(value) {
            store.encode(KEY_FONT_SIZE, value)
        }

    fun setItemHeight(height: Int) {
        store.encode(KEY_ITEM_HEIGHT, height)
    }

    /**
     * 0 when no height has been saved.
     */
    fun getItemHeight(): Int = store.decodeInt(KEY_ITEM_HEIGHT, 0)

    fun putDocFilePath(url: String, path: String) {
        // One entry per URL, keyed by the prefix plus the whole URL.
        store.encode(KEY_DOC_PREFIX + url, path)
    }

    fun getDocFilePath(url: String): String? = store.decodeString(KEY_DOC_PREFIX + url)

    companion object {
        private const val KEY_SKIN = "skin"
        private const val KEY_LOGO = "logo"
        private const val KEY_FONT_SIZE = "font_size"
        private const val KEY_ITEM_HEIGHT = "item_height"
        private const val KEY_DOC_PREFIX = "doc_"

        @JvmStatic
        val instance: MMKVHelper by lazy { MMKVHelper() }
    }
}
