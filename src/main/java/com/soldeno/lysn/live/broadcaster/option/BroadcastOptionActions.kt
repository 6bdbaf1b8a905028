/*
 * Defines the contract between the broadcast option screen and its view model. The screen observes
 * the read-only LiveData streams for state and one-off events. It calls the commands to toggle,
 * reload, dismiss and handle back presses.
 */
package com.soldeno.lysn.live.broadcaster.option

import androidx.lifecycle.LiveData

import com.soldeno.lysn.live.broadcaster.view.BroadcastPopupCDialogFragment

interface BroadcastOptionActions {

    val likeEffectState: LiveData<Boolean>

    val chatState: LiveData<Boolean>

    val settingsEvent: LiveData<Map<String, Boolean>>

    val tryAgainState: LiveData<Boolean>

    val dialogEvent: LiveData<BroadcastPopupCDialogFragment.Callback>

    val fragmentRemoveEvent: LiveData<Boolean>

    val dismissState: LiveData<Boolean>

    fun toggleLikeEffect()

    fun reloadSettings()

    fun clearFlags()

    fun onDismissClick()

    fun showNotice()

    fun isBackHandled(): Boolean

    fun closeOptions()
}
