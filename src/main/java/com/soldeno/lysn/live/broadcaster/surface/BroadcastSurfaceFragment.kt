/*
 * Hosts the live broadcast surface and keeps a fragment-scoped surface controller in step with the
 * activity-scoped broadcast view model. onCreateView inflates the layout, fills the camera-off
 * slot with a profile background view and hands the controller to data binding. onViewCreated
 * reads the stream arguments, configures the controller and cross-binds camera, mic and chat
 * state. It then reacts to broadcast status, permission toggles, preview views and surface state.
 * Snapshots of the camera-off container are drawn to bitmaps and passed to the controller as
 * thumbnails or previews.
 */
package com.soldeno.lysn.live.broadcaster.surface

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.drawToBitmap
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import com.soldeno.lysn.AppUtils
import com.soldeno.lysn.Logger
import com.soldeno.lysn.databinding.FragmentBroadcastSurfaceBinding
import com.soldeno.lysn.live.broadcaster.BroadcastViewModel
import com.soldeno.lysn.live.broadcaster.BroadcastViewModelImpl
import com.soldeno.lysn.live.broadcaster.surface.common.BroadcastStatus
import com.soldeno.lysn.live.broadcaster.surface.common.collectUI
import com.soldeno.lysn.live.broadcaster.surface.common.launchUI
import com.soldeno.lysn.live.broadcaster.view.LiveProfileBackgroundView
import com.soldeno.lysn.userobject.UserInfoManager

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class BroadcastSurfaceFragment : BroadcastSurfaceDialogBase() {
    private val surfaceViewModel: BroadcastSurfaceController by viewModels<BroadcastSurfaceViewModelImpl>()
    /**
     * The activity scope gives every fragment of the same activity one shared instance, so its
     * state outlives this fragment's views.
     */
    private val broadcastViewModel: BroadcastViewModel by activityViewModels<BroadcastViewModelImpl>()

    private lateinit var binding: FragmentBroadcastSurfaceBinding
    private lateinit var liveProfileBackgroundView: LiveProfileBackgroundView

    companion object {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentBroadcastSurfaceBinding.inflate(inflater, container, false)
        // The background view is built for the current user. It fills the camera-off container,
        // and that container is what every drawToBitmap call captures.
        liveProfileBackgroundView = LiveProfileBackgroundView(requireContext(), UserInfoManager.inst().myUserIdx)
        liveProfileBackgroundView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        binding.cameraOffSlotContainer.addView(liveProfileBackgroundView)
        // Assigned here so the layout's binding expressions can read the controller.
        binding.broadcastSurface = surfaceViewModel
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        surfaceViewModel.pauseBroadcast()
    }

    override fun onResume() {
        super.onResume()
        surfaceViewModel.release()
    }

    override fun onStart() {
        super.onStart()
        surfaceViewModel.stopPreview()
    }

    override fun onStop() {
        super.onStop()
        surfaceViewModel.pauseBroadcast()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments fall back to an empty url and key, and to true for mic and camera. For
        // example, a bundle without "micOn" yields micOn = true.
        val streamUrl = arguments?.getString("streamUrl") ?: ""
        val streamKey = arguments?.getString("streamKey") ?: ""
        val micOn = arguments?.getBoolean("micOn", true) ?: true
        val cameraOn = arguments?.getBoolean("cameraOn", true) ?: true
        surfaceViewModel.configure(streamUrl, streamKey)

        // 권한 정보 업데이트
        broadcastViewModel.bindChatEnabled(surfaceViewModel.microphoneState)
        // These calls give the activity model the controller's LiveData. Chat-enabled is fed from
        // microphoneState.
        broadcastViewModel.bindCameraState(surfaceViewModel.cameraState)
        broadcastViewModel.bindMicState(surfaceViewModel.mutedState)

        // 카메라 on/off 가 되면 프리뷰(textureView 와 SurfaceView)의 상태 변경한다.
        surfaceViewModel.cameraState.observe(viewLifecycleOwner) {
            // Exactly one slot is visible: true shows the live preview slot, and false shows the
            // profile background.
            binding.slotLayout.visibility = if (it) View.VISIBLE else View.INVISIBLE
            binding.cameraOffSlotContainer.visibility = if (it) View.INVISIBLE else View.VISIBLE
        }

        // 해당 뷰가 켜질때가지만 충분히 버틴다.
        surfaceViewModel.broadcastStatus.observe(viewLifecycleOwner) {
            // The surface counts as visible only for BROADCAST_STARTED. Every other status,
            // including ended, reports false.
            broadcastViewModel.setSurfaceVisible(
                when (it) {
                    BroadcastStatus.BROADCAST_STARTED -> true
                    else -> false
                }
            )

            if (it == BroadcastStatus.BROADCAST_ENDED) {
                // Runs on the fragment's lifecycleScope, not the view's. After the first second it
                // polls once a second. It leaves as soon as the surface state is neither BROADCAST
                // nor WAIT, or once the app-running check passes. Otherwise it keeps waiting.
                lifecycleScope.launch {
                    // 1초 간격으로 앱이 포그라운드가 될 때까지 기다린다
                    delay(1_000)
                    while (true) {
                        val state = broadcastViewModel.getSurfaceState().value
                        if (state == BroadcastState.BROADCAST ||
                            state == BroadcastState.WAIT
                        ) {
                            if (com.soldeno.lysn.tools.AppUtils.isAppRunning(requireContext())) {
                                if (!surfaceViewModel.isBroadcasting())
                                    surfaceViewModel.stopBroadcast()
                                break
                            } else {
                                delay(1_000)
                            }
                        } else {
                            break
                        }
                    }
                }
            }
        }

        launchUI(this) {
            // 컨트롤러와 매치 시켜두기
            broadcastViewModel.getPermissionFlow().collect {
                when (it.first) {
                    CaptureSource.MIC -> surfaceViewModel.setMuted(it.second)
                    CaptureSource.CAMERA ->
                        surfaceViewModel.showThumbnail(it.second, binding.cameraOffSlotContainer.drawToBitmap())

                    CaptureSource.FRONT_CAMERA -> surfaceViewModel.setCameraEnabled(it.second)
                    else -> {}
                }
            }
        }

        surfaceViewModel.previewViewFlow.collectUI(this) {
            // A view that still has a parent cannot be added to another ViewGroup, so it is
            // detached from any old parent first. A null emission leaves the slot empty.
            binding.slotLayout.removeAllViews()
            // The same texture view comes back to a surface rebuilt with its activity.
            (it.parent as? ViewGroup)?.removeView(it)
            if (it != null)
                binding.slotLayout.addView(it)
        }

        broadcastViewModel.getSurfaceState().observe(viewLifecycleOwner) { state ->
            Logger.logVerbose("IVS", "getReqBroadcastSurfaceStateLiveData : $state")
            // WAIT sets viewType 1. Leaving WAIT resets it to 0 and takes one preview snapshot.
            // For example, WAIT→BROADCAST snapshots once, while a following BROADCAST→STOP finds 0
            // already and skips the snapshot.
            if (state == BroadcastState.WAIT) {
                liveProfileBackgroundView.viewType = 1
            } else {
                if (liveProfileBackgroundView.viewType != 0) {
                    liveProfileBackgroundView.viewType = 0
                    surfaceViewModel.setPreviewBitmap(binding.cameraOffSlotContainer.drawToBitmap())
                }
            }

            when (state) {
                BroadcastState.WAIT -> {
                    if (!surfaceViewModel.isBroadcasting()) {
                        surfaceViewModel.stopBroadcast()
                    }
                    // WAIT passes true and BROADCAST passes false, and each passes a fresh
                    // snapshot of the container.
                    surfaceViewModel.showPreview(true, binding.cameraOffSlotContainer.drawToBitmap())
                }

                BroadcastState.BROADCAST -> {
                    if (!surfaceViewModel.isBroadcasting()) {
                        surfaceViewModel.stopBroadcast()
                    }
                    surfaceViewModel.showPreview(false, binding.cameraOffSlotContainer.drawToBitmap())
                }

                // STOP only pauses, NONE also stops the preview, and any other state is ignored.
                BroadcastState.STOP -> surfaceViewModel.pauseBroadcast()

                BroadcastState.NONE -> {
                    surfaceViewModel.pauseBroadcast()
                    surfaceViewModel.stopPreview()
                }

                else -> {}
            }
        }

        when {
            // This is the initial sync. The broadcast is started if the controller already reports
            // broadcasting, and paused otherwise.
            surfaceViewModel.isBroadcasting() -> surfaceViewModel.startBroadcast()
            else -> surfaceViewModel.pauseBroadcast()
        }

        // Tied to the view lifecycle, so it is cancelled when the view is destroyed. drawToBitmap
        // throws until the view is laid out. The error is swallowed and retried every 10 ms, so
        // the loop ends only once a bitmap is drawn.
        viewLifecycleOwner.lifecycleScope.launch {
            awaitLayout(binding.cameraOffSlotContainer)
            // 레이아웃이 그려질 때까지 10ms 간격으로 비트맵 생성을 재시도한다
            var bitmap: Bitmap? = null
            while (bitmap == null) {
                try {
                    if (binding.cameraOffSlotContainer.isLaidOut) {
                        bitmap = binding.cameraOffSlotContainer.drawToBitmap()
                    }
                } catch (e: Exception) {
                }
                delay(10)
            }
            // Only after the first successful snapshot are the argument values applied: cameraOn
            // to the thumbnail and micOn to setMuted.
            surfaceViewModel.showThumbnail(cameraOn, bitmap)
            surfaceViewModel.setMuted(micOn)
        }
    }
}
