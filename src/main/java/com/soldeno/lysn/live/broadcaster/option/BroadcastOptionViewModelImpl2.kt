/*
 * Option-sheet state seeded from saved-state keys isVideoOn, isLikeEffectOn and isChatOn, each
 * defaulting to true, plus isEnteredBubbleRoom. User actions set or flip these LiveData values or
 * emit one-shot events. isRemoved decides whether closing and saving act at once or take another
 * path.
 */
package com.soldeno.lysn.live.broadcaster.option

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.soldeno.lysn.AppUtils
import com.soldeno.lysn.live.broadcaster.view.BroadcastPopupCDialogFragment

/**
 * Holds the option toggles, seeded from saved-state arguments. Every user action is ignored while
 * AppUtils.isClickAllowed() returns false.
 */
class BroadcastOptionViewModelImpl2(
    savedStateHandle: SavedStateHandle
) : ViewModel(), BroadcastOptionActions {

        private val _videoOn = MutableLiveData<Boolean>()
    override val tryAgainState: LiveData<Boolean> get() = _videoOn

    private val _likeOn = MutableLiveData<Boolean>()
    override val likeEffectState: LiveData<Boolean> get() = _likeOn

    private val _chatOn = MutableLiveData<Boolean>()
    override val chatState: LiveData<Boolean> get() = _chatOn

    private val _dialogEvent = MutableLiveData<BroadcastPopupCDialogFragment.Callback>()
    override val dialogEvent: LiveData<BroadcastPopupCDialogFragment.Callback> get() = _dialogEvent

    private val _settingsEvent = MutableLiveData<Map<String, Boolean>>()
    override val settingsEvent: LiveData<Map<String, Boolean>> get() = _settingsEvent

    private val _dismissEvent = MutableLiveData<Boolean>()
    override val dismissState: LiveData<Boolean> get() = _dismissEvent

    private val _fragmentRemoveEvent = MutableLiveData<Boolean>()
    override val fragmentRemoveEvent: LiveData<Boolean> get() = _fragmentRemoveEvent

    /**
     * A missing key counts as true, so closeOptions emits dismissState and reloadSettings waits
     * for a confirm callback.
     */
    private val isRemoved = savedStateHandle.get<Boolean>("isEnteredBubbleRoom") ?: true

    init {
        val video = savedStateHandle.get<Boolean>("isVideoOn") ?: true
        val like = savedStateHandle.get<Boolean>("isLikeEffectOn") ?: true
        val chat = savedStateHandle.get<Boolean>("isChatOn") ?: true
        // init runs after the property initializers above, so the MutableLiveData fields already
        // exist when the seeds are applied.
        applyToggleStates(video, like, chat)
    }

    /**
     * Sets tryAgainState, which is backed by _videoOn, to true; onDismissClick sets the same value
     * to false.
     */
    override fun clearFlags() {
        if (!AppUtils.isClickAllowed()) return
        _videoOn.value = true
    }

    override fun onDismissClick() {
        if (!AppUtils.isClickAllowed()) return
        _videoOn.value = false
    }

    /**
     * Unlike the user actions, this has no click gate, so it always overwrites all three values.
     */
    fun applyToggleStates(video: Boolean, like: Boolean, chat: Boolean) {
        _videoOn.value = video
        _likeOn.value = like
        _chatOn.value = chat
    }
    /**
     * Emits exactly one of two events: dismissState when isRemoved is true, and
     * fragmentRemoveEvent otherwise.
     */
    override fun closeOptions(){
        if (!AppUtils.isClickAllowed()) return
        if(isRemoved){
            _dismissEvent.value = true
        }else{
            _fragmentRemoveEvent.value = true
        }

    }
        override fun toggleLikeEffect() {
        if (!AppUtils.isClickAllowed()) return
        // A null value counts as false, so the first toggle from an unset state yields true.
        val current = _likeOn.value ?: false
        _likeOn.value = !current
    }

    override fun reloadSettings() {
        if (!AppUtils.isClickAllowed()) return
        // The map is a snapshot taken now. If video was on here and changes before confirmation,
        // the confirm callback still emits isVideoOn true.
        val optionValues = mapOf(
            "isVideoOn" to (_videoOn.value ?: true),
            "isLikeEffectOn" to (_likeOn.value ?: true),
            "isChatOn" to (_chatOn.value ?: true),

        )
        if(!isRemoved){
            _settingsEvent.value = optionValues
        }else{
            // When isRemoved is true, settingsEvent fires only once an observer calls this
            // callback's onConfirm.
            _dialogEvent.value = object : BroadcastPopupCDialogFragment.Callback {
                override fun onConfirm() {
                    _settingsEvent.value = optionValues
                }
            }
        }

    }

    override fun showNotice() {
        if (!AppUtils.isClickAllowed()) return
        // A null value counts as false, the same as in toggleLikeEffect.
        val current = _chatOn.value ?: false
        _chatOn.value = !current
    }

    /**
     * Returns true only when isEnteredBubbleRoom was saved as false.
     */
    override fun isBackHandled(): Boolean {
        val shouldIntercept = isRemoved == false
        return shouldIntercept
    }
}
