/*
 * LiveData that mirrors one string preference and sends its writes to SharedPreferences.
 */
package com.soldeno.lysn.data.local

import android.content.SharedPreferences

class StringPreferenceLiveData(
        preferences: SharedPreferences,
        key: String,
        defaultValue: String
) : SharedPreferenceLiveData<String>(preferences, key, defaultValue) {

    override fun readValue(key: String, defValue: String): String = sharedPrefs.getString(key, defValue) ?: defValue

    /**
     * Only writes the preference. The observed value changes through the base class listener while
     * active, or on the next onActive.
     */
    public override fun setValue(value: String) {
        sharedPrefs.edit().putString(key, value).apply()
    }

}
