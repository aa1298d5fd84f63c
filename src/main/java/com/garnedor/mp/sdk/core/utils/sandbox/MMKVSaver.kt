/*
 * Keeps key-value data in MMKV behind the Saver interface, using either the default MMKV instance
 * or one opened by the given ID. The constructor picks the instance once, and every method then
 * goes through it with a non-null assertion. Getters supply fixed fallbacks for missing keys: an
 * empty string, false, 0 or 0f, unless the caller passes its own default.
 */
package com.garnedor.mp.sdk.core.utils.sandbox

import com.tencent.mmkv.MMKV

class MMKVSaver(name: String?) : Saver {

    private var mmkv: MMKV? = null

    /**
     * A null name and an empty name both select the default instance, so the two share one store.
     */
    init {
        mmkv = if (name.isNullOrEmpty()) {
            MMKV.defaultMMKV()
        } else
            MMKV.mmkvWithID(name)
    }

    override fun clearData() {
        mmkv!!.clear()
    }

    override fun putString(key: String, value: String) {
        mmkv!!.putString(key, value)
    }

    /**
     * This returns the same result as getStringDefaultEmpty: a missing key yields the empty-string
     * fallback, which the assertion then passes through.
     */
    override fun getString(key: String) = mmkv!!.getString(key, "")!!

    override fun getStringDefaultEmpty(key: String): String {
        return mmkv!!.getString(key, "")!!
    }

    override fun putBoolean(key: String, value: Boolean) {
        mmkv!!.putBoolean(key, value)
    }

    override fun getBoolean(key: String): Boolean {
        return mmkv!!.getBoolean(key, false)
    }

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return mmkv!!.getBoolean(key, defaultValue)
    }

    override fun putFloat(key: String, value: Float) {
        mmkv!!.putFloat(key, value)
    }

    override fun getFloat(key: String): Float {
        return mmkv!!.getFloat(key, 0f)
    }

    override fun putInt(key: String, value: Int) {
        mmkv!!.putInt(key, value)
    }

    override fun getInt(key: String): Int {
        return mmkv!!.getInt(key, 0)
    }

    override fun getInt(key: String, defValue: Int): Int {
        return mmkv!!.getInt(key, defValue)
    }

    override fun putLong(key: String, value: Long) {
        mmkv!!.putLong(key, value)
    }

    override fun getLong(key: String): Long {
        return mmkv!!.getLong(key, 0)
    }

    override fun remove(key: String) {
        mmkv!!.remove(key)
    }
}
