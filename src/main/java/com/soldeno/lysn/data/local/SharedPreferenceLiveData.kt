package com.soldeno.lysn.data.local

import android.content.SharedPreferences
import androidx.lifecycle.LiveData

abstract class SharedPreferenceLiveData<T>(
        protected val sharedPrefs: SharedPreferences,
        protected val key: String,
        protected val defaultValue: T
) : LiveData<T>() {

    /**
     * The listener fires for every key in the file; only changes to this.key refresh the value.
     * The LiveData's own value is set (super.setValue): a subclass's setValue writes the preference.
     */
    private val listener = SharedPreferences.OnSharedPreferenceChangeListener { sharedPreferences, key ->
        when (this.key) {
            key -> super.setValue(readValue(key, defaultValue))
        }
    }

    /**
     * Never null: before the first onActive, this returns defaultValue.
     */
    override fun getValue(): T = super.getValue() ?: defaultValue

    protected abstract fun readValue(key: String, defValue: T): T

    override fun onActive() {
        super.onActive()
        // The value is read again on activation because changes made while inactive were not
        // observed.
        super.setValue(readValue(key, defaultValue))
        sharedPrefs.registerOnSharedPreferenceChangeListener(listener)
    }

    override fun onInactive() {
        sharedPrefs.unregisterOnSharedPreferenceChangeListener(listener)
        super.onInactive()
    }

}
