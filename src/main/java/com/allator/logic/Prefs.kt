/*
 * Wraps a private shared preferences file named "prefs" with typed store, load and remove helpers.
 * Each call fetches the preferences object again, so callers pass only a Context and a key and
 * keep no handle of their own. Writes go through an editor and are committed synchronously before
 * the method returns. Loads return a fixed default when the key is absent: 0, 0f, false or null,
 * depending on the type.
 */
package com.allator.logic

import android.content.Context

object Prefs {
    fun storeString(context: Context, key: String?, value: String?) {
        context
            .getSharedPreferences("prefs", Context.MODE_PRIVATE)
            .edit()
            .apply {
                putString(key, value)
                // Inside Kotlin's apply scope function, commit() is the call that persists the
                // edit; it blocks until the write finishes, and its boolean result is dropped.
                commit()
            }
    }

    fun storeInt(context: Context, key: String?, value: Int) {
        context
            .getSharedPreferences("prefs", Context.MODE_PRIVATE)
            .edit()
            .apply {
                putInt(key, value)
                commit()
            }
    }

    /**
     * After removal, the load helpers return their defaults for this key.
     */
    fun removeKey(context: Context, key: String?) {
        context
            .getSharedPreferences("prefs", Context.MODE_PRIVATE)
            .edit()
            .apply {
                remove(key)
                commit()
            }
    }

    /**
     * A missing key yields 0, and a key stored with a different type, such as through storeInt,
     * makes getLong throw ClassCastException.
     */
    fun loadLong(context: Context, key: String?): Long {
        return context
            .getSharedPreferences("prefs", Context.MODE_PRIVATE)
            .getLong(key, 0)
    }

    fun loadInt(context: Context, key: String?): Int {
        return context
            .getSharedPreferences("prefs", Context.MODE_PRIVATE)
            .getInt(key, 0)
    }

    fun loadFloat(context: Context, key: String?): Float {
        return context
            .getSharedPreferences("prefs", Context.MODE_PRIVATE)
            .getFloat(key, 0f)
    }

    fun loadBoolean(context: Context, key: String?): Boolean {
        return context
            .getSharedPreferences("prefs", Context.MODE_PRIVATE)
            .getBoolean(key, false)
    }

    fun storeFloat(context: Context, key: String?, value: Float) {
        context
            .getSharedPreferences("prefs", Context.MODE_PRIVATE)
            .edit()
            .apply {
                putFloat(key, value)
                commit()
            }
    }

    fun storeBoolean(context: Context, key: String?, value: Boolean) {
        context
            .getSharedPreferences("prefs", Context.MODE_PRIVATE)
            .edit()
            .apply {
                putBoolean(key, value)
                commit()
            }
    }

    fun storeLong(context: Context, key: String?, value: Long) {
        context
            .getSharedPreferences("prefs", Context.MODE_PRIVATE)
            .edit()
            .apply {
                putLong(key, value)
                commit()
            }
    }

    /**
     * Returns null, not an empty string, when the key is absent.
     */
    fun loadString(context: Context, key: String?): String? {
        return context
            .getSharedPreferences("prefs", Context.MODE_PRIVATE)
            .getString(key, null)
    }
}
