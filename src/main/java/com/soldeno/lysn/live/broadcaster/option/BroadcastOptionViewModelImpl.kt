/*
 * Holds the broadcast option screen's state as LiveData, seeded from the SavedStateHandle keys
 * isLikeEffectOn, isChatOn, languageFilter and isVideoOn. Missing keys fall back to false, or to
 * "all" for the language. Toggle methods flip a stored state and also push the same value to a
 * paired event stream, so observers get both the current value and the change. Chat toggling
 * through updateChatFlagTime is gated by a cooldown on the last change time; inside the cooldown
 * it posts a localized try-again toast instead. languageFilterName turns the current language code
 * into a display string.
 */
package com.soldeno.lysn.live.broadcaster.option

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import com.tordanex.bubble.playm.R

class BroadcastOptionViewModelImpl(
    private val application: Application, stateHandle: SavedStateHandle
) : ViewModel(), BroadcastOptionViewModel {

    private val likeEffectState = MutableLiveData<Boolean>()
    override val likeEffectOn: LiveData<Boolean>
        get() = likeEffectState

    /**
     * Backs videoOnEvent; only toggleLikeEffect writes it, always with the same value as
     * likeEffectState.
     */
    private val muteState = MutableLiveData<Boolean>()
    override val videoOnEvent: LiveData<Boolean>
        get() = muteState

    /**
     * Backs chatFlagChangedEvent; toggleChat only ever sets it to true, as a signal rather than a
     * state.
     */
    private val noticeState = MutableLiveData<Boolean>()
    override val chatFlagChangedEvent: LiveData<Boolean>
        get() = noticeState

    /**
     * Backs likeEffectChangedEvent; only updateChatFlagTime sets it, mirroring the new chat state.
     */
    private val pinState = MutableLiveData<Boolean>()
    override val likeEffectChangedEvent: LiveData<Boolean>
        get() = pinState

    private val chatState = MutableLiveData<Boolean>()
    override val chatOn: LiveData<Boolean>
        get() = chatState

    private val languageState = MutableLiveData<String>()
    override val languageFilterLive: LiveData<String>
        get() = languageState

    /**
     * Backs bubbleRoomEvent; it starts equal to the initial chat state and follows each accepted
     * chat toggle.
     */
    private val captionState = MutableLiveData<Boolean>()
    val bubbleRoomEvent: LiveData<Boolean>
        get() = captionState

    /**
     * Backs languageSelectEvent; selectLanguage sets it to true.
     */
    private val dismissState = MutableLiveData<Boolean>()
    override val languageSelectEvent: LiveData<Boolean>
        get() = dismissState

    private val tryAgainState = MutableLiveData<Boolean>()
    val tryAgainStateLive: LiveData<Boolean>
        get() = tryAgainState

    private val videoState = MutableLiveData<Boolean>()
    override val videoOn: LiveData<Boolean>
        get() = videoState

    private val toastState = MutableLiveData<String>()
    override val toastMessage: LiveData<String>
        get() = toastState

    init {
        val likeEffectOn = stateHandle.get("isLikeEffectOn") as Boolean? ?: false
        val chatOn = stateHandle.get("isChatOn") as Boolean? ?: false
        val language = stateHandle.get("languageFilter") as String? ?: "all"
        applyInitialState(likeEffectOn, chatOn, language)
        // Video state is seeded on its own because applyInitialState does not set it.
        videoState.setValue(stateHandle.get("isVideoOn") as Boolean? ?: false)
    }

    override fun toggleVideo() {
        // Null counts as off, so the first toggle from an unset value gives true.
        videoState.setValue(videoOn.value != true)
    }

    override fun toggleLikeEffect() {
        // If likeEffectOn is true, newState is false and both streams emit false; a null value
        // behaves like false.
        val newState = likeEffectOn.value != true
        likeEffectState.setValue(newState)
        muteState.setValue(newState)
    }

    override fun toggleChat() {
        noticeState.setValue(true)
    }

    override fun selectLanguage() {
        dismissState.setValue(true)
    }

    override fun updateChatFlagTime(chatFlagTime: Long?) {
        // For a chatFlagTime 45,000 ms in the past the gap is 45 seconds, so chat flips; at 20
        // seconds the toast is posted instead.
        if (isCooldownElapsed(chatFlagTime)) {
            val newState = chatOn.value != true
            chatState.setValue(newState)
            // The chat state and both of its event streams receive the same new value, so
            // observers of any of them stay in step.
            pinState.setValue(newState)
            captionState.setValue(newState)
        } else {
            toastState.setValue(application.getString(R.string.try_again_later))
        }
    }

    override val languageFilterName: String
        get() {
            // A null code is treated like "all", and any unknown code gives an empty string.
            val code = languageFilterLive.value ?: "all"
            return when (code) {
                "all" -> application.getString(R.string.broadcaster_live_chat_filter_all)
                "in" -> application.getString(R.string.translation_language_in)
                "vi" -> application.getString(R.string.translation_language_vi)
                "ja" -> application.getString(R.string.translation_language_ja)
                "ko" -> application.getString(R.string.translation_language_ko)
                "en" -> application.getString(R.string.translation_language_en)
                "zh-CN" -> application.getString(R.string.translation_language_zh_cn)
                "zh-TW" -> application.getString(R.string.translation_language_zh_tw)
                "th" -> application.getString(R.string.translation_language_th)
                "es" -> application.getString(R.string.translation_language_es)
                else -> ""
            }
        }

    /**
     * Setting captionState here keeps bubbleRoomEvent matching chatOn from the start.
     */
    fun applyInitialState(likeEffectOn: Boolean, chatOn: Boolean, language: String) {
        likeEffectState.setValue(likeEffectOn)
        chatState.setValue(chatOn)
        languageState.setValue(language)
        captionState.setValue(chatOn)
    }

    fun refreshOptions() {
        // Only ever emits true; nothing in this class resets it to false.
        tryAgainState.setValue(true)
    }

    // True when no time is known or more than 30 seconds have passed since chatFlagTime.
    private fun isCooldownElapsed(chatFlagTime: Long?): Boolean {
        if (chatFlagTime == null) return true
        val currentTime = System.currentTimeMillis()
        val timeDifference = currentTime - chatFlagTime
        // A zero or negative gap, where the stored time is not behind the device clock, counts as
        // not elapsed.
        if (timeDifference <= 0) return false
        // Integer division truncates, so 30,999 ms becomes 30 seconds and fails; 31,000 ms is the
        // first gap that passes.
        val diffInSeconds = timeDifference / 1000
        return diffInSeconds > 30
    }
}
