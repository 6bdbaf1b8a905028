/*
 * String delegate that moves a value from an older key, prevKey, to key on its first read.
 */
package com.soldeno.lysn.data.local

import android.content.SharedPreferences
import kotlin.reflect.KProperty

open class StringPreference(
        protected val preferences: SharedPreferences,
        private val key: String,
        protected val prevKey: String?,
        private val defaultValue: String
) : PreferenceDelegate<String>() {

    constructor(preferences: SharedPreferences, key: String, defaultValue: String) : 
            this(preferences, key, null, defaultValue)

    override fun getValue(thisRef: Any?, property: KProperty<*>): String {
        // If prevKey holds a value, it is written to key through the overridable setValue, prevKey
        // is removed, and that value is returned. Later reads then find prevKey empty.
        prevKey?.let {
            preferences.getString(it, null)?.let { value ->
                setValue(thisRef, property, value)
                preferences.edit().remove(it).apply()
                return value
            }
        }
        // A missing or null entry yields defaultValue.
        return preferences.getString(key, null) ?: defaultValue
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: String) {
        preferences.edit().putString(key, value).apply()
    }
}
