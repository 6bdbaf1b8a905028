/*
 * Property delegate that keeps a Long under one SharedPreferences key.
 */
package com.soldeno.lysn.data.local

import android.content.SharedPreferences
import kotlin.reflect.KProperty

class LongPreference(
        private val preferences: SharedPreferences,
        private val key: String,
        private val defaultValue: Long
) : PreferenceDelegate<Long>() {
    override fun getValue(thisRef: Any?, property: KProperty<*>): Long {
        return preferences.getLong(key, defaultValue)
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Long) {
        // apply() changes the in-memory value at once and writes to disk in the background.
        preferences.edit().putLong(key, value).apply()
    }
}
