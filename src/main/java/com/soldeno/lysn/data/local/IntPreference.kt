/*
 * Property delegate that keeps an Int under one SharedPreferences key.
 */
package com.soldeno.lysn.data.local

import android.content.SharedPreferences
import kotlin.reflect.KProperty

class IntPreference(
        private val preferences: SharedPreferences,
        private val key: String,
        private val defaultValue: Int
) : PreferenceDelegate<Int>() {
    /**
     * Reads on every access with no caching, returning defaultValue when the key is absent.
     */
    override fun getValue(thisRef: Any?, property: KProperty<*>): Int {
        return preferences.getInt(key, defaultValue)
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Int) {
        preferences.edit().putInt(key, value).apply()
    }
}
