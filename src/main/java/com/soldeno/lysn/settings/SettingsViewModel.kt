package com.soldeno.lysn.settings

import androidx.lifecycle.o0

class SettingsViewModel: o0() {
    private var enabled = false

    /**
     * The flag starts as false and is never changed here.
     */
    fun isEnabled(): Boolean {
        return enabled
    }
}
