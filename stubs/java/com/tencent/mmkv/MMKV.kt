// Stand-in for Tencent MMKV: its store is a native library built for Android devices, which
// can't load on the JVM host that runs this app. The calls the app makes are kept over
// SharedPreferences, one file per MMKV id.
package com.tencent.mmkv

import android.content.Context
import android.content.SharedPreferences

class MMKV private constructor(private val prefs: SharedPreferences) {

    fun encode(key: String, value: String?): Boolean {
        // Always true, and apply() saves later; MMKV's encode returns whether the write succeeded.
        prefs.edit().putString(key, value).apply()
        return true
    }

    fun encode(key: String, value: Int): Boolean {
        prefs.edit().putInt(key, value).apply()
        return true
    }

    fun decodeString(key: String, defaultValue: String? = null): String? = prefs.getString(key, defaultValue)

    fun decodeInt(key: String, defaultValue: Int = 0): Int = prefs.getInt(key, defaultValue)

    fun removeValueForKey(key: String) {
        prefs.edit().remove(key).apply()
    }

    companion object {
        private var context: Context? = null

        @JvmStatic
        fun initialize(context: Context): String {
            this.context = context.applicationContext
            return context.filesDir.absolutePath + "/mmkv"
        }

        @JvmStatic
        fun mmkvWithID(mmapID: String): MMKV {
            val ctx = context ?: throw IllegalStateException("MMKV.initialize() was not called")
            return MMKV(ctx.getSharedPreferences("mmkv_$mmapID", Context.MODE_PRIVATE))
        }
    }
}
