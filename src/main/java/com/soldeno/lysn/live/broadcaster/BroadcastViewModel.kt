/*
 * Combines the broadcaster's view model contract with the surface controls, the state and
 * chat-flag callbacks, and the chat and like view models. BroadcastActivity observes its events to
 * show dialogs, request permissions and finish, and its bundle streams to add or remove fragments.
 */
package com.soldeno.lysn.live.broadcaster

import android.os.Bundle
import androidx.lifecycle.LiveData
import com.soldeno.lysn.customdialog.CustomDialogFullPresetData
import com.soldeno.lysn.customdialog.ToastPresetData
import com.soldeno.lysn.livechat.LiveChatViewModel
import com.soldeno.lysn.livelike.LikeViewModel
import com.soldeno.permission.PermissionCallback
import com.soldeno.permission.PermissionSpec.PermissionItem

interface BroadcastViewModel :
    BroadcastControls,
    BroadcastStateCallback,
    ChatFlagCallback,
    LiveChatViewModel,
    LikeViewModel {
    val dialogEvent: LiveData<ToastPresetData>
    val errorDialogEvent: LiveData<CustomDialogFullPresetData>
    val warningDialogEvent: LiveData<CustomDialogFullPresetData>
    val permissionResult: LiveData<Pair<List<PermissionItem>, PermissionCallback>>
    /**
     * BroadcastActivity finishes only on a true value.
     */
    val finishEvent: LiveData<Boolean>
    /**
     * For the like, chat and initial-option streams, a null or empty bundle makes the activity
     * remove that fragment. For the surface and option streams, such a bundle is ignored.
     */
    val likeBundle: LiveData<Bundle?>
    val chatBundle: LiveData<Bundle?>
    val surfaceBundle: LiveData<Bundle?>
    val optionBundle: LiveData<Bundle?>
    /**
     * Not nullable, but an empty bundle still starts nothing.
     */
    val reportBundle: LiveData<Bundle>

    val isLive: LiveData<Boolean>
    val isLiveOn: LiveData<Boolean>
    val isScreenShared: LiveData<Boolean>
    val isMuted: LiveData<Boolean>
    fun isLiveRunning(): Boolean
    val isPreparing: LiveData<Boolean>
    val statusMessage: LiveData<String?>
    val liveTitle: LiveData<String?>

    val isCameraOn: LiveData<Boolean>
    val isSoundOn: LiveData<Boolean>
    val isChatEnabled: LiveData<Boolean>
    val isLikeEnabled: LiveData<Boolean>
    val statusText: LiveData<String?>
    val initOptionBundle: LiveData<Bundle?>
    val isRunning: LiveData<Boolean>
    val isRecording: LiveData<Boolean>
    val isNetworkGood: LiveData<Boolean>
    val titleText: String?
    val subtitle: LiveData<String?>

    fun refreshStatus()
    fun resetState()
    fun startBroadcast()
    fun finishLive()
    fun cancelBroadcast()
    fun handleBack()
    fun onSaveInstanceState()
    fun clearSession()
    fun notifyReady()
}
