/*
 * Holds a settings flag that starts false and is only read.
 */
package com.soldeno.lysn.settings

import androidx.lifecycle.ViewModel

class SettingsViewModel: ViewModel() {
    private var enabled = false

    fun isEnabled(): Boolean {
        return enabled
    }
}
