/*
 * Contract the call screen observes: four Boolean events, plus two actions that raise the ended
 * and close events.
 */
package com.soldeno.lysn.live.player.receive

import androidx.lifecycle.LiveData

interface PlayReceiveViewModel {

    val endedEvent: LiveData<Boolean>

    val closeEvent: LiveData<Boolean>

    val vibrateEvent: LiveData<Boolean>

    val soundEvent: LiveData<Boolean>

    fun notifyLiveEnded()

    fun notifyClosed()
}
