/*
 * Keeps key-value data in private-mode Android SharedPreferences behind the same Saver interface,
 * with the same fallbacks for missing keys. Each put and remove takes a fresh editor from sp and
 * calls apply(), so the new value is visible in memory at once and written to disk in the
 * background. clearData uses the editor held in the field and calls commit(), which writes
 * synchronously.
 */
package com.garnedor.mp.sdk.core.utils.sandbox

import android.content.Context
import android.content.SharedPreferences

class SPSaver(context: Context, name: String?) : Saver {

    /**
     * A null name falls back to the same file as an empty name, so both map to one shared store.
     */
    var sp: SharedPreferences = when {
        name != null -> context.getSharedPreferences(name, Context.MODE_PRIVATE)
        else -> context.getSharedPreferences("", Context.MODE_PRIVATE)
    }
    /**
     * This editor is used as it stands only by clearData, and only until the first write replaces
     * it.
     */
    private var editor: SharedPreferences.Editor = sp.edit()

    override fun clearData() {
        editor.clear().commit()
    }

    override fun putString(key: String, value: String?) {
        // Taking a new editor means apply() carries just this one change, not anything left over
        // on an earlier editor.
        editor = sp.edit()
        editor.putString(key, value)
        editor.apply()
    }

    /**
     * A missing key returns the empty string here, the same as getStringDefaultEmpty.
     */
    override fun getString(key: String) = sp.getString(key, "")

    override fun getStringDefaultEmpty(key: String): String? {
        return sp.getString(key, "")
    }

    override fun putBoolean(key: String, value: Boolean) {
        editor = sp.edit()
        editor.putBoolean(key, value)
        editor.apply()
    }

    override fun getBoolean(key: String): Boolean {
        return sp.getBoolean(key, false)
    }

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return sp.getBoolean(key, defaultValue)
    }

    override fun putFloat(key: String, value: Float) {
        editor = sp.edit()
        editor.putFloat(key, value)
        editor.apply()
    }

    override fun getFloat(key: String): Float {
        return sp.getFloat(key, 0f)
    }

    override fun putInt(key: String, value: Int) {
        editor = sp.edit()
        editor.putInt(key, value)
        editor.apply()
    }

    override fun getInt(key: String): Int {
        return sp.getInt(key, 0)
    }

    override fun getInt(key: String, defValue: Int): Int {
        return sp.getInt(key, defValue)
    }

    override fun putLong(key: String, value: Long) {
        editor = sp.edit()
        editor.putLong(key, value)
        editor.apply()
    }

    override fun getLong(key: String): Long {
        return sp.getLong(key, 0)
    }

    override fun remove(key: String) {
        editor = sp.edit()
        editor.remove(key)
        editor.apply()
    }
}
