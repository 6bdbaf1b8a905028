/*
 * Exposes an alert stream and a loading flag as read-only LiveData for observers.
 */
package com.soldeno.lysn.chatmanage.openchat.bubble.artistsettings

import androidx.lifecycle.LiveData
import com.soldeno.lysn.domains.Alert

interface AlertSource {
    val alert: LiveData<Alert>
    val loading: LiveData<Boolean>
}
