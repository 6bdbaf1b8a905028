/*
 * Shows a full-screen layer that keeps taps from reaching the views underneath it. When the
 * arguments carry a "starUserIdx" string, it also fills its frame container with a
 * LiveProfileBackgroundView using view type 4. onCreateView inflates the layout and stores the
 * binding. onViewCreated then adds the background, so the binding already exists when it is used.
 */
package com.soldeno.lysn.live.player.connect

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.tordanex.bubble.playm.R
import com.soldeno.lysn.databinding.FrameContainerBinding
import com.soldeno.lysn.fragments.DeferredPopFragment
import com.soldeno.lysn.live.broadcaster.view.LiveProfileBackgroundView

class PlayConnectFragment: DeferredPopFragment() {
    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding : FrameContainerBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: FrameContainerBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_play_connect, container, false)
        this.binding = binding
        val root = binding.root
        // Passing even a null listener makes the root clickable, so the root consumes taps.
        root.setOnClickListener(null) // 터치 차단
        return root
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addProfileBackground()
    }
    private fun addProfileBackground() {
        // With no argument or a null value, only the inflated layout is shown.
        val starUserIdx = arguments?.getString("starUserIdx") ?: return
        val profileBackgroundView = LiveProfileBackgroundView(requireContext(), starUserIdx)
        profileBackgroundView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // The background is stretched to fill the container through MATCH_PARENT in both
        // directions.
        binding.frameContainer.addView(profileBackgroundView)
        profileBackgroundView.viewType = 4
    }

    companion object
}
