/*
 * Sets up the replay player screen. It binds ReplayViewModel to the layout, hands the
 * SurfaceView's surface to the view model when the surface is created and clears it when it is
 * destroyed, and wires the close, play, seek and quality controls. The quality sheet is driven by
 * OptionSheetController, which receives this activity. Back first closes an open sheet, and
 * onDestroy detaches the controller before the player is released.
 */
package com.soldeno.lysn.live.replay

import android.os.Bundle
import android.view.SurfaceHolder
import android.view.View
import android.widget.SeekBar
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.tordanex.bubble.playm.R
import com.soldeno.lysn.databinding.ReplayBinding
import com.soldeno.lysn.live.replay.data.PlaybackState
import com.soldeno.lysn.live.replay.ui.OptionSheetController

/**
 * Plays a live replay (VOD). Started by ReplayPrepareHelperImpl with the extras "liveID",
 * "isArtist", "artistName" and "liveUrl"; ReplayViewModel reads "liveID" and "liveUrl".
 */
class ReplayActivity : ReplayActivityBase() {

    private lateinit var binding: ReplayBinding
    private val viewModel: ReplayViewModel by viewModels()
    /**
     * This is null until onCreate, and every use goes through ?. so a tap or back press before
     * then does nothing.
     */
    private var optionSheet: OptionSheetController? = null

    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            // Every state other than STATE_HIDDEN, including dragging and settling, keeps the dim
            // background visible, so a tap on it can still reach dismissSheet.
            binding.sheetBackground.visibility =
                if (newState == BottomSheetBehavior.STATE_HIDDEN) View.GONE else View.VISIBLE
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {}
    }

    fun getBinding(): ReplayBinding = binding

    /**
     * The same instance on every call, so OptionSheetController.detach removes what it added.
     */
    fun getBottomSheetCallback(): BottomSheetBehavior.BottomSheetCallback = bottomSheetCallback

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_replay)
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)
        binding.artistNameView.text = intent.getStringExtra("artistName") ?: ""
        // The quality sheet starts hidden: it shows when Quality is tapped.
        BottomSheetBehavior.from(binding.qualitySheet).state = BottomSheetBehavior.STATE_HIDDEN
        // The controller is built only after binding is assigned, because getBinding reads a
        // lateinit property that would throw if read earlier.
        optionSheet = OptionSheetController(this, viewModel)

        // The controls show at start; a tap on the picture hides or shows them.
        viewModel.setControlsVisible(true)
        // A null value counts as hidden: `!= true` maps null or false to true, so a tap on an
        // unset state shows the controls.
        binding.surfaceView.setOnClickListener { viewModel.setControlsVisible(viewModel.controlsVisibleLiveData.value != true) }
        binding.closeButton.setOnClickListener { finish() }
        binding.qualityButton.setOnClickListener { optionSheet?.showSheet() }
        binding.sheetBackground.setOnClickListener { optionSheet?.dismissSheet() }
        binding.playButton.setOnClickListener {
            // Any state other than PLAYING, including null, leads to startPlayback. The status is
            // written here right after each call, so the button's state changes at once.
            if (viewModel.playbackStatusLiveData.value == PlaybackState.PLAYING) {
                viewModel.pause()
                viewModel.playbackStatusLiveData.value = PlaybackState.PAUSED
            } else {
                viewModel.startPlayback()
                viewModel.playbackStatusLiveData.value = PlaybackState.PLAYING
            }
        }
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}
            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // A seek is sent only when the drag ends, not on each progress step. The progress
                // is in the same unit as the max set from durationSecondsLiveData, so a thumb at
                // 90 of a max of 600 seeks to 90.
                viewModel.seekTo(seekBar.progress.toLong())
            }
        })
        viewModel.durationSecondsLiveData.observe(this) { binding.seekBar.max = it }
        // A null position shows as 0.
        viewModel.positionSecondsLiveData.observe(this) { binding.seekBar.progress = it ?: 0 }
        binding.surfaceView.holder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceCreated(holder: SurfaceHolder) {
                // A surface that is recreated later, for example on returning to the screen, calls
                // startPlayer again rather than setSurface.
                viewModel.startPlayer(holder.surface)
            }

            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

            override fun surfaceDestroyed(holder: SurfaceHolder) {
                viewModel.setSurface(null)
            }
        })
    }

    override fun onBackPressed() {
        // While the sheet is open, back only closes it, and a second back leaves the screen.
        if (optionSheet?.isSheetOpen() == true) {
            optionSheet?.dismissSheet()
            return
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        // The controller is detached before the player is released and before super.onDestroy
        // runs.
        optionSheet?.detach()
        viewModel.releasePlayer()
        super.onDestroy()
    }
}
