/*
 * Property delegate that keeps a Boolean under one SharedPreferences key, falling back to
 * defaultValue.
 */
package com.soldeno.lysn.data.local

import android.content.SharedPreferences
import kotlin.reflect.KProperty

class BooleanPreference(
        private val preferences: SharedPreferences,
        private val key: String,
        private val defaultValue: Boolean
) : PreferenceDelegate<Boolean>() {
    override fun getValue(thisRef: Any?, property: KProperty<*>): Boolean {
        return preferences.getBoolean(key, defaultValue)
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Boolean) {
        // apply() updates memory at once and writes to disk in the background.
        preferences.edit().putBoolean(key, value).apply()
    }
}
