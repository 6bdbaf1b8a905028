/*
 * Controls for the broadcast surface: toggling surface visibility, binding camera, mic and chat
 * LiveData, and exposing surface state and capture-source permission results.
 */
package com.soldeno.lysn.live.broadcaster

import androidx.lifecycle.LiveData
import com.soldeno.lysn.live.broadcaster.surface.BroadcastState
import com.soldeno.lysn.live.broadcaster.surface.CaptureSource
import kotlinx.coroutines.flow.Flow

interface BroadcastControls {
    fun setSurfaceVisible(shared: Boolean)
    fun bindCameraState(cameraOn: LiveData<Boolean>)
    fun bindMicState(micOn: LiveData<Boolean>)
    fun bindChatEnabled(chatEnabled: LiveData<Boolean>)
    fun getSurfaceState(): LiveData<BroadcastState>
    fun getPermissionFlow(): Flow<Pair<CaptureSource, Boolean>>
}
