package com.soldeno.lysn.live.player

import android.os.Bundle
import android.text.SpannableStringBuilder
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.soldeno.lysn.customdialog.CustomDialogFullPresetData
import com.soldeno.lysn.customdialog.ToastPresetData
import com.soldeno.lysn.livechat.LiveChatViewModel
import com.soldeno.lysn.livelike.LikeViewModel
import com.soldeno.lysn.live.player.model.ResponseLiveItemAuthority

/**
 * One view model serves the whole live screen by combining the chat, like, player state, notice
 * and callback interfaces.
 */
interface LivePlayViewModel :
    LiveChatViewModel,
    LikeViewModel,
    LivePlayerState,
    LiveNoticeListener,
    LivePlayCallback {
    /**
     * Each Bundle stream carries the arguments for opening one screen or overlay.
     */
    val screenArgs: LiveData<Bundle?>
    val waitScreenArgs: LiveData<Bundle?>
    val pendingScreenArgs: LiveData<Bundle?>
    val chatInputText: LiveData<SpannableStringBuilder?>
    val toastEvent: LiveData<ToastPresetData?>
    fun refreshChat()
    val dialogPreset: LiveData<CustomDialogFullPresetData?>
    val heartArgs: LiveData<Bundle?>
    val messageArgs: LiveData<Bundle?>
    val userArgs: LiveData<Bundle?>
    val errorArgs: LiveData<Bundle?>
    val likeScreenArgs: LiveData<Bundle?>
    val shareArgs: LiveData<Bundle?>
    val finishArgs: LiveData<Bundle?>
    val liveUrl: LiveData<String>
    val liveTitle: LiveData<String>
    val isLoading: LiveData<Boolean>
    val isError: LiveData<Boolean>
    val isPrepared: LiveData<Boolean>
    val isPlayerReady: LiveData<Boolean>
    val isBuffering: LiveData<Boolean>
    val isInputFocused: LiveData<Boolean>
    val isKeyboardVisible: LiveData<Boolean>
    val isPendingVisible: LiveData<Boolean>
    val isLandscape: LiveData<Boolean>
    val isMuted: LiveData<Boolean>
    val isFullScreen: LiveData<Boolean>
    val isClosing: LiveData<Boolean>
    val isFavorite: LiveData<Boolean>
    val isHeartVisible: LiveData<Boolean>
    val isLikeVisible: LiveData<Boolean>
    val isLikeEnabled: LiveData<Boolean>
    val isChatEnabled: LiveData<Boolean>
    val liveStatus: LiveData<String?>
    val liveIdx: LiveData<String?>
    val liveItemAuthority: LiveData<ResponseLiveItemAuthority?>
    val message: MutableLiveData<String>
    /**
     * Unlike the observable values above, this is a plain value read when needed.
     */
    val currentPosition: Int
    val isMicOn: LiveData<Boolean>
    val isCameraOn: LiveData<Boolean>
    val isVideoOn: LiveData<Boolean>
    val isAudioOn: LiveData<Boolean>
    /**
     * Playback lifecycle controls driven by the screen.
     */
    fun stop()
    fun pause()
    fun release()

    /**
     * UI actions forwarded from the live screen.
     */
    fun onShareClicked()
    fun onChatClicked()
    fun reloadLiveInfo()
    fun onBackPressed()
    fun closeLiveChat()
    fun onCloseClicked()
    fun onSaveInstanceState()
}
