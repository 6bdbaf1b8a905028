/*
 * Shows a full-screen waiting layer that keeps taps from passing through to the views below it.
 * When "starUserIdx" is present in the arguments, it adds a LiveProfileBackgroundView with view
 * type 5 to its frame. Tapping the background view triggers the activity's back handling.
 * onCreateView stores the binding, and onViewCreated then adds the profile background before
 * wiring the tap handler.
 */
package com.soldeno.lysn.live.player.standby

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.tordanex.bubble.playm.R
import com.soldeno.lysn.AppUtils
import com.soldeno.lysn.databinding.ContainerBinding
import com.soldeno.lysn.fragments.DeferredPopFragment
import com.soldeno.lysn.live.broadcaster.view.LiveProfileBackgroundView

class PlayWaitFragment: DeferredPopFragment() {
    /**
     * Assigned in onCreateView; onViewCreated and its helpers read it afterwards.
     */
    private lateinit var binding : ContainerBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: ContainerBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_play_wait, container, false)
        this.binding = binding
        val root = binding.root
        // A null listener still makes the root clickable, so the root swallows stray taps.
        root.setOnClickListener(null) // 터치 차단
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addProfileBackground()
        setupClickListeners()
    }

    private fun setupClickListeners() {
        binding.background.setOnClickListener { onBackButtonClick(it) }
    }

    private fun onBackButtonClick(view: View) {
        // Drops the tap whenever AppUtils.isClickAllowed() returns false.
        if (!AppUtils.isClickAllowed()) return
        // activity is null after the fragment is detached, in which case nothing happens.
        activity?.onBackPressed()
    }

    private fun addProfileBackground() {
        // Without this argument no background is added, but the tap handler is still set up.
        val starUserIdx = arguments?.getString("starUserIdx") ?: return
        val profileBackgroundView = LiveProfileBackgroundView(requireContext(), starUserIdx)
        profileBackgroundView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        binding.frame.addView(profileBackgroundView)
        profileBackgroundView.viewType = 5
    }

    companion object
}
