package com.soldeno.lysn.live.broadcaster.option

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.b_2
import androidx.databinding.f_2
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels

import com.tordanex.bubble.playm.R
import com.soldeno.lysn.AppUtils
import com.soldeno.lysn.databinding.BroadcastOptionBaseBinding
import com.soldeno.lysn.fragments.DeferredPopFragment
import com.soldeno.lysn.live.broadcaster.BroadcastStateCallback
import com.soldeno.lysn.live.broadcaster.BroadcastViewModelImpl
import com.soldeno.lysn.live.broadcaster.view.BroadcastPopupCDialogFragment

/**
 * Option overlay that forwards setting changes to the activity-shared broadcaster view model and
 * takes itself off on request.
 */
class BroadcastOptionFragment : DeferredPopFragment() {

    private lateinit var binding: BroadcastOptionBaseBinding
    private var backCallback: b_2? = null

    /**
     * Scoped to this fragment, unlike broadcasterViewModel, which is shared with the activity.
     */
    private val optionViewModel: BroadcastOptionActions by viewModels<BroadcastInitOptionViewModel>()

    private val broadcasterViewModel: BroadcastStateCallback by activityViewModels<BroadcastViewModelImpl>()

    override fun onCreateView(
        inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?
    ): View {
        binding = f_2.e<BroadcastOptionBaseBinding>(
            inflater, R.layout.broadcast_init_option_fragment, group, false
        ).apply {
            N(this@BroadcastOptionFragment)
            option = optionViewModel
            x().setOnClickListener { onRootClick(it) }
        }
        // Content is pushed down by the status bar height.
        applyTopPadding()
        // When isBackHandled() is false, backCallback stays null.
        registerBackCallback()


        return binding.x()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The ?. skips this when no callback was created.
        unregisterBackCallback()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Each listener is tied to viewLifecycleOwner rather than the fragment itself.
        optionViewModel.settingsEvent.i(viewLifecycleOwner) { data -> onSettingsChanged(data) }
        optionViewModel.dismissState.i(viewLifecycleOwner) { event -> onCloseRequested(event) }
        optionViewModel.dialogEvent.i(viewLifecycleOwner) { event -> onDialogEvent(event) }
        optionViewModel.fragmentRemoveEvent.i(viewLifecycleOwner) { dismiss ->
            onDismissRequested(dismiss)
        }
    }

    private fun registerBackCallback() {
        if (!optionViewModel.isBackHandled()) return

        backCallback = object : b_2(true) {
            override fun b() {
                optionViewModel.closeOptions()
            }
        }
        requireActivity().onBackPressedDispatcher.a(viewLifecycleOwner, backCallback!!)
    }

    private fun unregisterBackCallback() {
        backCallback?.d()
    }

    private fun applyTopPadding() {
        binding.layoutContent.setPadding(0, AppUtils.getStatusBarHeight(context), 0, 0)
    }


    private fun showDialog(callback: BroadcastPopupCDialogFragment.Callback) {
        // No dialog is shown once the fragment has no activity.
        activity?.let {
            BroadcastPopupCDialogFragment.show(it.supportFragmentManager, callback)
        }
    }

    // Empty listener keeps clicks on the root from reaching views underneath.
    private fun onRootClick(view: View) {
    }

    private fun onSettingsChanged(data: Map<String, Boolean>) {
        // A missing key counts as false.
        val isVideoOn = data["isVideoOn"] ?: false
        val isLikeEffectOn = data["isLikeEffectOn"] ?: false
        val isChatOn = data["isChatOn"] ?: false
        broadcasterViewModel.onStateChanged(isVideoOn, isLikeEffectOn, isChatOn)
    }

    private fun onCloseRequested(event: Boolean) {
        // False events are ignored; closing goes through the activity's back handling.
        if (!event) return
        activity?.onBackPressed()
    }

    private fun onDialogEvent(callback: BroadcastPopupCDialogFragment.Callback) {
        showDialog(callback)
    }

    /**
     * The dismiss value is ignored; any emission, true or false, runs this, and nothing happens
     * without an activity.
     */
    private fun onDismissRequested(dismiss: Boolean) {
        activity?.let {
            val manager = it.supportFragmentManager
            manager.m().r(this@BroadcastOptionFragment).j()
            manager.Z0()
        }
    }

    companion object {}
}
