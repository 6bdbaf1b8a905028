/*
 * String delegate that stores a SHA-512 hex digest of the text instead of the text itself.
 */
package com.soldeno.lysn.data.local

import android.content.SharedPreferences
import com.soldeno.lysn.tools.AppUtils
import kotlin.reflect.KProperty

class HashedStringPreference(
        preferences: SharedPreferences,
        key: String,
        prevKey: String,
        defaultValue: String
) : StringPreference(preferences, key, prevKey, defaultValue) {

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: String) {
        // Empty strings are stored unhashed, so clearing still reads back as empty. A value
        // migrated from prevKey also passes through here and is hashed.
        super.setValue(thisRef, property, if (value.isEmpty()) value else AppUtils.sha512Hex(value))
    }
}
