/*
 * Hosts the video SurfaceView and links it to a fragment-scoped surface view model. The holder's
 * Surface goes in when created and is cleared when destroyed. The playback URL and requested
 * PlayMode come from the activity-scoped play view model and are forwarded. Errors flow back the
 * other way, and each reported video size resizes the view to fit its parent. onStart, onStop and
 * onDestroy map to start, pause and release. Audio focus is requested once the view exists and
 * abandoned when it is destroyed.
 */
package com.soldeno.lysn.live.player.surface

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.soldeno.lysn.AppUtils
import com.soldeno.lysn.Logger
import com.soldeno.lysn.databinding.PlaySurfaceBinding
import com.soldeno.lysn.live.broadcaster.surface.awaitLayout
import com.soldeno.lysn.live.player.LivePlayViewModel
import com.soldeno.lysn.live.player.PlayViewModelImpl
import kotlinx.coroutines.launch

class PlaySurfaceFragment : PlaySurfaceFragmentBase(), SurfaceHolder.Callback {
    private lateinit var binding: PlaySurfaceBinding
    /**
     * Scoped to this fragment, so it is released with the fragment rather than with the activity.
     */
    private val playSurfaceViewModel: PlaySurfaceViewModel by viewModels<PlaySurfaceViewModelImpl>()

    /**
     * Shared with the activity, which is where the URL, the requested mode and the error handling
     * live.
     */
    private val playViewModel: LivePlayViewModel by activityViewModels<PlayViewModelImpl>()

    /**
     * The parent's size, cached after the first layout. While these are null, resizing falls back
     * to the screen size.
     */
    private var viewWidth: Int? = null
    private var viewHeight: Int? = null

    /**
     * Only one of these two is set, depending on API level. Each is kept because abandoning focus
     * needs the same object that was used to request it.
     */
    private var audioFocusRequest: AudioFocusRequest? = null
    private var audioFocusListener: AudioManager.OnAudioFocusChangeListener? = null

    /**
     * Fits the video inside the parent while keeping its aspect ratio. For example, a 1280x720
     * video in a 1080x1920 parent gives a ratio of 0.5625 and a fitted height of 607. That is less
     * than 1920, so the size is 1080x607 with a top margin of (1920-607)/2 = 656. In a 1080x500
     * parent, 607.5 exceeds 500, so the height is capped at 500 and the width becomes 888.
     */
    private fun resizeSurfaceView(view: SurfaceView, videoWidth: Int, videoHeight: Int) {
        var maxWidth = viewWidth ?: AppUtils.getScreenWidth(context)
        val maxHeight = viewHeight ?: AppUtils.getScreenHeight(context)

        val videoSizeRatio = videoHeight.toFloat() / videoWidth.toFloat()
        val fittedHeight = maxWidth * videoSizeRatio

        val surfaceHeight: Int
        if (maxHeight > fittedHeight) { // 화면 비율이 더 길다. 비디오 가로 길이를 화면에 맞춘다.
            surfaceHeight = fittedHeight.toInt()
        } else { // 가로가 더 길다.
            maxWidth = (maxHeight / videoSizeRatio).toInt()
            surfaceHeight = maxHeight
        }
        val layoutParams = view.layoutParams
        layoutParams.width = maxWidth
        layoutParams.height = surfaceHeight
        // The centring margin is applied only when the parent's params support margins. Otherwise
        // the view keeps its old offset.
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            // centre the surface vertically in the available space
            val remainingHeight = maxHeight - surfaceHeight
            layoutParams.topMargin = if (remainingHeight > 0) remainingHeight / 2 else 0
        }
        // Assigning the params back makes the new size take effect.
        view.layoutParams = layoutParams
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = PlaySurfaceBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        abandonAudioFocus()
    }

    override fun onDestroy() {
        super.onDestroy()
        playSurfaceViewModel.release()
        // The holder must stop calling back into a fragment that is going away.
        binding.playSurface.holder.removeCallback(this)
    }

    override fun onStart() {
        super.onStart()
        playSurfaceViewModel.start()
    }

    override fun onStop() {
        super.onStop()
        playSurfaceViewModel.pause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registering here means surfaceCreated can hand the Surface over as soon as it exists.
        binding.playSurface.holder.addCallback(this)

        playViewModel.playbackUrl.observe(viewLifecycleOwner) {
            Logger.logVerbose("PlaySurfaceFragment", "getPlaybackUrlLiveData : $it")
            playSurfaceViewModel.setPlaybackUrl(it)
        }

        playViewModel.playerSurfaceState.observe(viewLifecycleOwner) {
            Logger.logVerbose("PlaySurfaceFragment", "getReqPlaySurfaceStateLiveData : $it")
            playSurfaceViewModel.setReqPlaySurfaceState(it)
        }

        playSurfaceViewModel.surfaceEventLiveData.observe(viewLifecycleOwner) { err ->
            playViewModel.onPlaySurfaceError(err)
        }

        playSurfaceViewModel.videoSizeLiveData.observe(viewLifecycleOwner) {
            resizeSurfaceView(binding.playSurface, it.first, it.second)
        }

        // Runs in the view's lifecycle scope, so it is cancelled if the view is destroyed first.
        // Once awaitLayout returns, the parent has real dimensions to cache.
        viewLifecycleOwner.lifecycleScope.launch {
            awaitLayout(binding.root)
            binding.playSurface.parent.let { parent ->
                parent as View
                viewWidth = parent.width
                viewHeight = parent.height
            }
        }

        // Focus is requested whenever the view is created. onDestroyView gives it up again.
        requestAudioFocus()
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        // Gives the view model the drawing target. It may arrive before or after the URL and the
        // requested mode.
        playSurfaceViewModel.setSurface(holder.surface)
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        // The Surface is no longer valid after this callback, so the reference is cleared.
        playSurfaceViewModel.setSurface(null)
    }

    private fun requestAudioFocus() {
        // If the fragment has no activity, no focus is requested and both stored fields stay null.
        activity?.let {
            val audioManager = it.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val focusRequest = AudioFocusRequest.Builder(
                    AudioManager.AUDIOFOCUS_GAIN
                ).run {
                    val audioAttr = AudioAttributes.Builder().run {
                        setUsage(AudioAttributes.USAGE_MEDIA)
                        setContentType(AudioAttributes.CONTENT_TYPE_MOVIE)
                        build()
                    }
                    setAudioAttributes(audioAttr)
                    // Delayed gain means the system may grant focus later rather than refusing it
                    // outright.
                    setAcceptsDelayedFocusGain(true)
                    setOnAudioFocusChangeListener { onAudioFocusChanged(it) }
                    build()
                }
                audioFocusRequest = focusRequest
                audioManager.requestAudioFocus(focusRequest)
            } else {
                val listener = AudioManager.OnAudioFocusChangeListener { onAudioFocusChangedLegacy(it) }
                audioFocusListener = listener
                @Suppress("DEPRECATION")
                audioManager.requestAudioFocus(
                    listener,
                    AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN
                )
            }
        }
    }

    private fun onAudioFocusChangedLegacy(focus: Int) {
    }

    private fun onAudioFocusChanged(focus: Int) {
    }

    private fun abandonAudioFocus() {
        val audioManager = context?.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
        if (audioManager != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                audioFocusRequest?.let { audioManager.abandonAudioFocusRequest(it) }
            } else {
                @Suppress("DEPRECATION")
                audioFocusListener?.let { audioManager.abandonAudioFocus(it) }
            }
        }
        // The fields are cleared even when no AudioManager was available, so a later call does
        // nothing.
        audioFocusRequest = null
        audioFocusListener = null
    }

    companion object
}
