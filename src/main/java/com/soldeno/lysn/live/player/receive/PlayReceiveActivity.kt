/*
 * Shows an incoming live-call screen that can appear over the lock screen and alerts with looping
 * sound or vibration. onCreate sets up the window, registers a receiver for ended-live broadcasts,
 * adds the profile background and ripple animation, and schedules a 30-second auto-close. It then
 * observes the view model's sound, vibrate, ended and close events, each acting only on true.
 * Every exit goes through the overridden finish(), which cancels the pending timer. onStop
 * silences the alert and closes the screen, and onDestroy removes the receiver.
 */
package com.soldeno.lysn.live.player.receive

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.tordanex.bubble.playm.R
import com.soldeno.lysn.AppUtils
import com.soldeno.lysn.chatmanage.ChatRoomManager2
import com.soldeno.lysn.databinding.LiveCallViewBinding
import com.soldeno.lysn.fragments.BaseRoomListFragment
import com.soldeno.lysn.live.broadcaster.view.LiveProfileBackgroundView
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class PlayReceiveActivity : PlayReceiveHiltActivity() {
    companion object {
    }

    /**
     * Pending auto-close coroutine from registerDelayFinish; finish() cancels it so an early exit
     * leaves no timer behind.
     */
    private var delayFinishJob: Job? = null

    /**
     * Assigned in registerLiveReceiver and removed only in onDestroy, so it stays registered until
     * the activity is destroyed.
     */
    lateinit var broadcastReceiver: BroadcastReceiver

    private lateinit var binding: LiveCallViewBinding
    private val viewModel: PlayReceiveViewModel by viewModels<PlayReceiveViewModelImpl>()

    /**
     * Created lazily by whichever of handleSound or stopSound touches it first; MediaPlayer.create
     * returns null on failure, hence the safe calls below.
     */
    private val mediaPlayer by lazy {
        MediaPlayer.create(this@PlayReceiveActivity, R.raw.live_sound)
    }

    private val vibrator by lazy {
        application.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    }

    private var canStopMedia: Boolean = true

    private lateinit var liveProfileBackgroundView: LiveProfileBackgroundView

    private fun cancelDelayFinish() {
        delayFinishJob?.cancel()
    }

    /**
     * The artistIdx extra may be null and is passed to the view unchanged; the view fills the
     * whole call container.
     */
    private fun setupProfileBackground() {
        val artistIdx = intent.getStringExtra("artistIdx")
        liveProfileBackgroundView = LiveProfileBackgroundView(this@PlayReceiveActivity, artistIdx)
        liveProfileBackgroundView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        liveProfileBackgroundView.viewType = 3
        binding.callContainer.addView(liveProfileBackgroundView)
        liveProfileBackgroundView.viewType = 3
    }

    private fun startBackgroundAnimation() {
        binding.rippleBackground.startRippleAnimation()
    }

    /**
     * The receiver closes this screen only when the broadcast names the same live; for example,
     * liveID "A" with isEndedLiveID "A" finishes, while "B" or a missing extra is ignored.
     */
    private fun registerLiveReceiver(liveID: String?) {
        // A null or empty id requests finish, but registration below still runs, so the later
        // unregister in onDestroy has a receiver to remove.
        if (liveID.isNullOrEmpty()) {
            finish()
        }

        val intentFilter = IntentFilter().apply {
            addAction(AppUtils.ACTION_LIVECALL_ENDED)
        }

        broadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                val action = intent?.action
                val isEndedLiveID = intent?.getStringExtra("isEndedLiveID")
                if (action != null) {
                    when (action) {
                        AppUtils.ACTION_LIVECALL_ENDED -> {
                            if (!isEndedLiveID.isNullOrEmpty() && liveID.equals(isEndedLiveID)) {
                                finish()
                            }
                        }
                    }
                }
            }
        }
        registerReceiver(broadcastReceiver, intentFilter)
    }

    /**
     * Closes the unanswered call after 30 * 1000 = 30000 ms; lifecycleScope also cancels the job
     * when the activity is destroyed.
     */
    private fun registerDelayFinish() {
        delayFinishJob = lifecycleScope.launch {
            delay(30 * 1000L)
            if (delayFinishJob?.isCancelled == true) {
                return@launch
            }
            finish()
        }
    }

    /**
     * Releases the player and cancels vibration; reached on close, on accept and from onStop.
     */
    private fun stopSound() {
        if (!canStopMedia) return
        mediaPlayer?.run {
            release()
        }
        vibrator?.run {
            cancel()
        }
        canStopMedia = true
    }

    /**
     * API 27 and later use the activity methods; older versions set the equivalent window flags so
     * the screen wakes and shows above the keyguard.
     */
    private fun setupWindow() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true)
            setTurnScreenOn(true)
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON)
        }
    }

    private fun observeClose() {
        viewModel.closeEvent.observe(this) {
            handleClose(it)
        }
    }

    /**
     * Close path: silence the alert before finishing, since finish() alone does not stop playback.
     */
    private fun handleClose(state: Boolean) {
        if (state) {
            stopSound()
            finish()
        }
    }

    private fun observeSound() {
        viewModel.soundEvent.observe(this) {
            handleSound(it)
        }
    }

    /**
     * soundEvent is true only when the ringer was in normal mode when the view model was created;
     * looping continues until stopSound releases the player.
     */
    private fun handleSound(state: Boolean) {
        if (state) {
            mediaPlayer?.run {
                isLooping = true
                start()
            }
        }
    }

    private fun observeEnded() {
        viewModel.endedEvent.observe(this) {
            handleEnded(it)
        }
    }

    /**
     * Accept path: tries to open the room from the roomIdx and liveID extras, and when that
     * reports the live is not running, shows the open-chat alert for that room instead; either way
     * the screen then closes.
     */
    private fun handleEnded(state: Boolean) {
        if (state) {
            stopSound()
            val chatRoomId = intent.getStringExtra("roomIdx")
            val liveID = intent.getStringExtra("liveID")
            val isLive: Boolean = BaseRoomListFragment.openRoomByIdWithLiveId(this, chatRoomId, liveID)
            if (!isLive) {
                val roomInfo = ChatRoomManager2.getOrCreate(this@PlayReceiveActivity).getRoomInfo(chatRoomId)
                ChatRoomManager2.showOpenChatAlert(this@PlayReceiveActivity, roomInfo, null)
            }
            finish()
        }
    }

    private fun observeVibrate() {
        viewModel.vibrateEvent.observe(this) {
            handleVibrate(it)
        }
    }

    @SuppressLint("MissingPermission")
    private fun handleVibrate(state: Boolean) {
        if (state) {
            // vibrate when the ringer is in vibrate mode
            vibrator?.run {
                if (!hasVibrator()) return
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
                    vibrate(longArrayOf(0, 1000, 500), 0)
                else
                    vibrate(VibrationEffect.createWaveform(longArrayOf(0, 1000, 500), 0))
            }
        }
    }

    private fun unregisterLiveReceiver() {
        // Any throwable is swallowed, for example the exception Android raises when the receiver
        // is not currently registered.
        try {
            unregisterReceiver(broadcastReceiver)
        } catch (e: Throwable) {
        }
    }

    /**
     * The receiver, the timer, onStop and both event handlers all end here, so the pending timer
     * is always cancelled first.
     */
    override fun finish() {
        cancelDelayFinish()
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_play_receive)
        binding.lifecycleOwner = this
        binding.callback = viewModel

        setupWindow()

        registerLiveReceiver(intent.getStringExtra("liveID"))

        setupProfileBackground()

        startBackgroundAnimation()

        registerDelayFinish()

        // soundEvent and vibrateEvent already hold values set in the view model's init, so
        // LiveData delivers them as soon as the activity starts.
        observeSound()
        observeVibrate()
        observeEnded()
        observeClose()
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterLiveReceiver()
    }

    /**
     * Leaving the foreground, for example pressing home or turning the screen off, silences the
     * alert and dismisses the call.
     */
    override fun onStop() {
        stopSound()
        super.onStop()
        finish()
    }
}
