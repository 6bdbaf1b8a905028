/*
 * Holds the call screen's event state. On creation it reads the ringer mode once and sets either
 * the vibrate flag or the sound flag. The accept and close actions set the ended or close flag,
 * and each passes through a click throttle first.
 */
package com.soldeno.lysn.live.player.receive

import android.app.Application
import android.content.Context
import android.media.AudioManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.soldeno.lysn.AppUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class PlayReceiveViewModelImpl @Inject constructor(
        private val application: Application
) : ViewModel(), PlayReceiveViewModel {
    companion object {
    }

    private val mutableLiveState = MutableLiveData<Boolean>()
    private val liveState: LiveData<Boolean> = mutableLiveState

    private val mutableCloseState = MutableLiveData<Boolean>()
    override val closeEvent: LiveData<Boolean> = mutableCloseState

    private val mutableEndedState = MutableLiveData<Boolean>()
    override val endedEvent: LiveData<Boolean> = mutableEndedState

    /**
     * Starts at false rather than holding no value, so an observer gets false at once, and the
     * activity ignores it.
     */
    private val mutableSoundState = MutableLiveData(false)
    override val soundEvent: LiveData<Boolean> = mutableSoundState

    private val mutableVibrateState = MutableLiveData(false)
    override val vibrateEvent: LiveData<Boolean> = mutableVibrateState

    init {
        checkRingerMode()
    }

    /**
     * Vibrate mode sets vibrateEvent and normal mode sets soundEvent; silent mode leaves both
     * false, so the call shows without any alert.
     */
    private fun checkRingerMode() {
        application.getSystemService(Context.AUDIO_SERVICE).run {
            (this as AudioManager).run {
                when (ringerMode) {
                    AudioManager.RINGER_MODE_VIBRATE -> {
                        mutableVibrateState.value = true
                    }
                    AudioManager.RINGER_MODE_NORMAL -> {
                        mutableSoundState.value = true
                    }
                }
            }
        }
    }

    override fun notifyLiveEnded() {
        // When AppUtils.isClickAllowed() returns false, the tap is dropped and no event is
        // emitted.
        if (!AppUtils.isClickAllowed()) return
        mutableEndedState.value = true
    }

    override fun notifyClosed() {
        if (!AppUtils.isClickAllowed()) return
        mutableCloseState.value = true
    }
}
