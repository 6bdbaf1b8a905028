/*
 * Bottom-sheet dialog for broadcaster options that binds BroadcastOptionViewModel to the layout
 * and turns its LiveData events into calls on the broadcast ViewModel. The option ViewModel is
 * scoped to this fragment, but the broadcast ViewModel is shared with the host activity, so
 * changes made there outlive the sheet. onCreateView wires the binding, and onViewCreated
 * subscribes to five event streams. Most handlers forward a value and then dismiss the sheet.
 * Language selection dismisses the sheet first and opens the language dialog on the activity after
 * a short delay.
 */
package com.soldeno.lysn.live.broadcaster.option

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.tordanex.bubble.playm.R
import com.soldeno.lysn.AppUtils
import com.soldeno.lysn.databinding.BroadcasterOptionBinding
import com.soldeno.lysn.live.broadcaster.BroadcastViewModelImpl
import com.soldeno.lysn.live.broadcaster.ChatFlagCallback
import com.soldeno.lysn.live.broadcaster.option.language.BroadcastOptionLanguageDialog
import com.google.android.material.bottomsheet.BottomSheetDialog

class BroadcastOptionFragment2 : BroadcastOptionDialogBase() {

    companion object {
        /**
         * The bundle becomes the new fragment's arguments, and every instance is shown under the
         * same fixed tag.
         */
        fun show(manager: FragmentManager, bundle: Bundle) {
            val fragment = BroadcastOptionFragment2().apply {
                arguments = bundle
            }
            fragment.show(manager, "BroadcastOptionFragment")
        }
    }

    private lateinit var binding: BroadcasterOptionBinding
    private val broadcastOptionViewModel by viewModels<BroadcastOptionViewModelImpl>()
    private val broadcastViewModel by activityViewModels<BroadcastViewModelImpl>()

    /**
     * Setting the style in init makes it apply before the dialog is created, including for
     * instances the FragmentManager recreates.
     */
    init {
        setStyle(STYLE_NO_TITLE, R.style.CustomBottomSheetDialogFragmentTheme)
    }

    /**
     * Narrowing to these interfaces limits the sheet to the calls it actually makes on each
     * ViewModel.
     */
    private fun getBroadcastViewModel(): ChatFlagCallback = broadcastViewModel
    private fun getOptionViewModel(): BroadcastOptionViewModel = broadcastOptionViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // This relies on the dialog already existing, which a DialogFragment creates before
        // onCreateView; if the dialog is null, nothing changes.
        disableBottomSheetDrag()
        binding = DataBindingUtil.inflate(inflater, R.layout.broadcast_option_fragment, container,
            false)
        // Without a lifecycle owner, the layout's LiveData bindings would not update.
        binding.lifecycleOwner = this
        binding.broadcasterOption = getOptionViewModel()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel = getOptionViewModel()
        // Each event maps to one handler, and the LiveData observers stop when this fragment's
        // lifecycle ends.
        viewModel.videoOnEvent.observe(this) { handleVideoOnChanged(it) }
        viewModel.chatFlagChangedEvent.observe(this) { handleLikeTimeChanged(viewModel, it) }
        viewModel.likeEffectChangedEvent.observe(this) { handleChatFlagChanged(it) }
        viewModel.languageSelectEvent.observe(this) { handleBubbleRoomEntry(it) }
        viewModel.toastMessage.observe(this) { showToast(it) }
    }

    private fun disableBottomSheetDrag() {
        dialog?.let {
            val bottomSheetDialog = it as BottomSheetDialog
            bottomSheetDialog.behavior.isDraggable = false
        }
    }

    /**
     * Forwards the toggle to the shared ViewModel and then closes the sheet; dismiss is skipped if
     * the dialog is null.
     */
    private fun handleVideoOnChanged(value: Boolean) {
        getBroadcastViewModel().setLikeEnabled(value)
        dialog?.dismiss()
    }

    /**
     * The Boolean is ignored: this pulls the last change time from the broadcast ViewModel into
     * the option ViewModel and leaves the sheet open.
     */
    private fun handleLikeTimeChanged(viewModel: BroadcastOptionViewModel, value: Boolean) {
        viewModel.updateChatFlagTime(getBroadcastViewModel().getLastChatFlagChangedTime())
    }

    private fun handleChatFlagChanged(value: Boolean) {
        getBroadcastViewModel().setChatFlag(value)
        dialog?.dismiss()
    }

    /**
     * Only a true value acts. The activity and the current filter are read before dismissing,
     * because after dismissal this fragment may no longer have an activity. Posting on the decor
     * view ties the delayed call to the activity window rather than to this fragment.
     */
    private fun handleBubbleRoomEntry(value: Boolean) {
        if (value) {
            val host = activity
            val languageFilter = getOptionViewModel().languageFilterLive.value
            dialog?.dismiss()
            // 다이얼로그를 닫은 뒤 150ms 대기한 다음 언어 필터 다이얼로그를 띄운다
            host?.let { it.window.decorView.postDelayed({ showLanguageFilter(it, languageFilter) }, 150) }
        }
    }

    private fun showToast(message: String) {
        activity?.let { AppUtils.showToast(it, message) }
    }

    private fun showLanguageFilter(host: FragmentActivity, languageFilter: String?) {
        // Nothing is shown once the activity's state is saved. Using the activity's FragmentManager
        // lets the language dialog outlive this dismissed sheet.
        if (host.supportFragmentManager.isStateSaved) return
        // A null filter is stored as a null string value under the same key.
        val bundle = Bundle().apply {
            putString(
                "languageFilter",
                languageFilter
            )
        }
        BroadcastOptionLanguageDialog.show(host.supportFragmentManager, bundle)
    }
}
