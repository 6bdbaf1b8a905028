/*
 * Shows the broadcast options overlay and binds its layout to a fragment-scoped
 * BroadcastOptionActions view model. It forwards setting changes to the activity-scoped
 * BroadcastStateCallback. onCreateView inflates and binds the layout and pads the content below
 * the status bar. When the view model reports that it handles back presses, onCreateView also
 * registers a back callback that calls closeOptions. onViewCreated then observes the view model:
 * settings maps become onStateChanged calls, dismissState triggers the activity's back press,
 * dialogEvent opens a popup dialog, and fragmentRemoveEvent removes this fragment and pops the
 * back stack.
 */
package com.soldeno.lysn.live.broadcaster.option

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels

import com.tordanex.bubble.playm.R
import com.soldeno.lysn.AppUtils
import com.soldeno.lysn.databinding.BroadcastOptionBaseBinding
import com.soldeno.lysn.fragments.DeferredPopFragment
import com.soldeno.lysn.live.broadcaster.BroadcastStateCallback
import com.soldeno.lysn.live.broadcaster.BroadcastViewModelImpl
import com.soldeno.lysn.live.broadcaster.view.BroadcastPopupCDialogFragment

class BroadcastOptionFragment : DeferredPopFragment() {

    private lateinit var binding: BroadcastOptionBaseBinding
    private var backCallback: OnBackPressedCallback? = null

    /**
     * Created per fragment instance; the type argument picks which implementation backs the
     * interface.
     */
    private val optionViewModel: BroadcastOptionActions by viewModels<BroadcastOptionViewModelImpl2>()

    /**
     * Shared with the host activity, so every fragment of that activity using it sees the same
     * instance.
     */
    private val broadcasterViewModel: BroadcastStateCallback by activityViewModels<BroadcastViewModelImpl>()

    override fun onCreateView(
        inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?
    ): View {
        binding = DataBindingUtil.inflate<BroadcastOptionBaseBinding>(
            inflater, R.layout.broadcast_init_option_fragment, group, false
        ).apply {
            // Lets LiveData bound in the layout update while this fragment is active.
            lifecycleOwner = this@BroadcastOptionFragment
            option = optionViewModel
            root.setOnClickListener { onRootClick(it) }
        }
        applyTopPadding()
        registerBackCallback()


        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        unregisterBackCallback()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        optionViewModel.settingsEvent.observe(viewLifecycleOwner) { data -> onSettingsChanged(data) }
        optionViewModel.dismissState.observe(viewLifecycleOwner) { event -> onCloseRequested(event) }
        optionViewModel.dialogEvent.observe(viewLifecycleOwner) { event -> onDialogEvent(event) }
        optionViewModel.fragmentRemoveEvent.observe(viewLifecycleOwner) { dismiss ->
            onDismissRequested(dismiss)
        }
    }

    private fun registerBackCallback() {
        // When back is not handled, nothing is registered and the default back behaviour stays in
        // place.
        if (!optionViewModel.isBackHandled()) return

        backCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                optionViewModel.closeOptions()
            }
        }
        // Tied to the view lifecycle, so the dispatcher also drops the callback when the view is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback!!)
    }

    private fun unregisterBackCallback() {
        // Null-safe because nothing was registered when isBackHandled returned false.
        backCallback?.remove()
    }

    private fun applyTopPadding() {
        // Pushes the content down by the status bar height; the other three sides stay zero.
        binding.layoutContent.setPadding(0, AppUtils.getStatusBarHeight(context), 0, 0)
    }


    private fun showDialog(callback: BroadcastPopupCDialogFragment.Callback) {
        // Does nothing when the fragment is detached, since activity is then null.
        activity?.let {
            BroadcastPopupCDialogFragment.show(it.supportFragmentManager, callback)
        }
    }

    // Empty listener keeps clicks on the root from reaching views underneath.
    private fun onRootClick(view: View) {
    }

    private fun onSettingsChanged(data: Map<String, Boolean>) {
        // Missing keys count as false; for example, a map holding only isChatOn=true gives
        // onStateChanged(false, false, true).
        val isVideoOn = data["isVideoOn"] ?: false
        val isLikeEffectOn = data["isLikeEffectOn"] ?: false
        val isChatOn = data["isChatOn"] ?: false
        broadcasterViewModel.onStateChanged(isVideoOn, isLikeEffectOn, isChatOn)
    }

    private fun onCloseRequested(event: Boolean) {
        // Only a true emission closes the screen; false is ignored.
        if (!event) return
        // Goes through the activity's back handling, which reaches the callback registered above
        // when there is one.
        activity?.onBackPressed()
    }

    private fun onDialogEvent(callback: BroadcastPopupCDialogFragment.Callback) {
        showDialog(callback)
    }

    /**
     * The dismiss value is never checked, so any emission, true or false, removes the fragment.
     */
    private fun onDismissRequested(dismiss: Boolean) {
        activity?.let {
            val manager = it.supportFragmentManager
            // The removal is committed first and the back stack is popped after it; both are
            // carried out asynchronously by the fragment manager.
            manager.beginTransaction().remove(this@BroadcastOptionFragment).commit()
            manager.popBackStack()
        }
    }

    companion object {}
}
