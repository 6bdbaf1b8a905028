/*
 * Defines what the live screen binds to: read-only LiveData streams for player, chat, like and
 * control state, plus event methods the view calls for clicks, touches, playback errors and saving
 * state. The view observes the streams and reports user actions back through the methods, and chat
 * and like behaviour is inherited from the two parent interfaces.
 */
package com.soldeno.lysn.live.player

import android.os.Bundle
import android.text.SpannableStringBuilder
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.soldeno.lysn.customdialog.CustomDialogFullPresetData
import com.soldeno.lysn.customdialog.ToastPresetData
import com.soldeno.lysn.livechat.LiveChatItemUiState
import com.soldeno.lysn.livechat.LiveChatViewModel
import com.soldeno.lysn.livelike.LikeViewModel
import com.soldeno.lysn.live.player.model.ResponseLiveItemAuthority
import com.soldeno.lysn.live.player.surface.PlayMode
import com.soldeno.lysn.live.player.surface.PlaybackError

/**
 * One view model serves the whole live screen by combining the chat and like view models with the
 * player state.
 */
interface LivePlayViewModel :
    LiveChatViewModel,
    LikeViewModel {
    val liveItemAuthority: LiveData<ResponseLiveItemAuthority>
    /**
     * These event streams are typed nullable, so they can hold null as well as a preset.
     */
    val dialogEvent: LiveData<CustomDialogFullPresetData?>
    val toastEvent: LiveData<ToastPresetData?>
    val finishPlayer: LiveData<Boolean>
    val hideKeyboard: LiveData<Boolean>
    val chatInputSpan: LiveData<SpannableStringBuilder>
    val isChatHidden: LiveData<Boolean>
    val showChatHideGuide: LiveData<Boolean>
    /**
     * The user's own like counts are Int, while other users' counts and the hit count are Long.
     */
    val myFreeLikeCount: LiveData<Int>
    val myPayLikeCount: LiveData<Int>
    val otherFreeLikeCount: LiveData<Long>
    val otherPayLikeCount: LiveData<Long>
    val likeHitCount: LiveData<Long>

    /**
     * Each Bundle stream carries the arguments for opening one screen or overlay; null removes it.
     */
    val connectBundle: LiveData<Bundle?>
    val readyBundle: LiveData<Bundle?>
    val playingBundle: LiveData<Bundle?>
    val pendingBundle: LiveData<Bundle?>
    val chatBundle: LiveData<Bundle?>
    val likeEffectBundle: LiveData<Bundle?>
    /**
     * Current mode of the play surface; unlike LivePlayerState.playMode this stream is not
     * nullable.
     */
    val playerSurfaceState: LiveData<PlayMode>
    val playbackUrl: LiveData<String>
    val viewerMenuBundle: LiveData<Bundle?>
    val managerMenuBundle: LiveData<Bundle?>
    val nickNameBundle: LiveData<Bundle?>
    val liveItemSelectBundle: LiveData<Bundle?>

    val hasLiveState: LiveData<Boolean>
    val isControlVisible: LiveData<Boolean>
    val isFoldedControlVisible: LiveData<Boolean>
    val liveTime: LiveData<String>
    val isManagerMode: LiveData<Boolean>
    val viewerCountText: LiveData<String>
    val isCountVisible: LiveData<Boolean>
    val likeCountText: LiveData<String>
    val starUserName: LiveData<String>
    val isLiveEntered: LiveData<Boolean>
    val isLikeButtonVisible: LiveData<Boolean>
    val isChatVisible: LiveData<Boolean>
    val isViewer: LiveData<Boolean>
    val isChatEnabled: LiveData<Boolean>
    val canChat: LiveData<Boolean>
    /**
     * This is the only MutableLiveData in the interface, so the view can write chat input into it
     * directly, next to the read-only empty, not-empty and send-enabled flags.
     */
    val message: MutableLiveData<String>
    val isMessageEmpty: LiveData<Boolean>
    val isMessageNotEmpty: LiveData<Boolean>
    val isSendEnabled: LiveData<Boolean>
    val showLoading: LiveData<Boolean>
    val isPending: LiveData<Boolean>
    val chatList: LiveData<List<LiveChatItemUiState>>
    val messageSent: LiveData<Boolean>
    val noLikeAuthority: LiveData<Boolean>
    val isUnfoldButtonVisible: LiveData<Boolean>

    fun onSendMessage()
    fun onForceTerminate()
    fun setPlayerNickName(nickName: String)
    fun onNickNameClick()
    fun requestUpdateLiveItemAuthority()
    fun onLikeButtonPressDown()
    fun onClickAddAttach()
    fun onHideChatClick()
    fun onBackButtonClicked()
    /**
     * cancelled defaults to false, so a plain call reports a normal release rather than a
     * cancelled press.
     */
    fun onLikeButtonPressUp(cancelled: Boolean = false)
    /**
     * Receives playback failures reported by the player surface.
     */
    fun onPlaySurfaceError(playSurfaceError: PlaybackError)
    fun setLikeEffectOption(isOn: Boolean)
    fun onSaveInstanceState()
    fun onPlayerViewClick()
    fun onPlayerViewTouch()
    fun onMenuClick()
    fun getPages(): Int
}
