/*
 * Presents a bottom sheet that cannot be dragged, cancelled or closed by outside taps while its
 * view model polls a pass check. Observed events drive it: dialogVisible dismisses it, passInfo
 * opens LiveItemSelectFragment with that data and then dismisses it, and errorMessage shows a
 * preset dialog.
 */
package com.soldeno.lysn.live.store.item.wait

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.tordanex.bubble.playm.R
import com.soldeno.lysn.customdialog.CustomDialogKt
import com.soldeno.lysn.customdialog.CustomDialogPresetData
import com.soldeno.lysn.databinding.WaitItemBinding
import com.soldeno.lysn.live.store.item.live_item_select.LiveItemSelectFragment
import com.soldeno.lysn.live.store.item.live_item_select.LiveItemSelectShareData
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class StoreWaitFragment : HiltStoreWaitFragment() {

    private val viewModel by viewModels<StoreWaitViewModelImpl>()

    private lateinit var binding: WaitItemBinding

    init {
        // setStyle only takes effect before the dialog is created, so it runs in the constructor.
        setStyle(STYLE_NO_TITLE, R.style.CustomBottomSheetDialogFragmentTheme)
    }

    companion object {

        fun show(fragmentManager: FragmentManager, bundle: Bundle) {
            val fragment = StoreWaitFragment().apply {
                arguments = bundle
            }
            fragment.show(fragmentManager, "StoreWaitFragment")
        }
    }

    private fun disableDragging() {
        // Called from onCreateView, by which point DialogFragment has already created the dialog.
        val dialog = dialog as BottomSheetDialog
        dialog.behavior.isDraggable = false
    }

    private fun onDismissEvent(event: Boolean?) {
        // Any emitted value, true or false, dismisses the sheet.
        dismiss()
    }

    private fun openLiveItemSelect(sharedData: LiveItemSelectShareData) {
        // With no attached activity, only the dismissal happens.
        activity?.let {
            val bundle = bundleOf("live_item_select_share_data" to sharedData)
            LiveItemSelectFragment.show(it.supportFragmentManager, bundle)
        }
        dismiss()
    }

    private fun onErrorMessage(message: String?) {
        activity?.apply {
            CustomDialogKt.showPreset(this, CustomDialogPresetData(msgStr = message, outSideAutoClose = false))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Together with disableDragging, this leaves closing to the observed events.
        dialog?.apply {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
        disableDragging()

        binding = DataBindingUtil.inflate(inflater, R.layout.store_wait_fragment, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers bound to viewLifecycleOwner are removed with the view, so a recreated view
        // does not stack duplicates.
        viewModel.dialogVisible.observe(viewLifecycleOwner) { event -> onDismissEvent(event) }
        viewModel.passInfo.observe(viewLifecycleOwner) { openLiveItemSelect(it) }
        viewModel.errorMessage.observe(viewLifecycleOwner, ::onErrorMessage)
    }
}
