/*
 * Shows the buy confirmation as a bottom sheet whose layout is bound to a BuyOrNotViewModel, and
 * reacts to four LiveData events from that model. A successful purchase sends a "refresh_coin"
 * fragment result, opens BuyLiveItemSuccessFragment with the bought item, and then closes this
 * sheet. Errors and preset data open custom dialogs on the hosting activity. The success and
 * dismiss events close the sheet through a 150 ms delayed dismiss, while cancel dismisses at once.
 */
package com.soldeno.lysn.live.store.item.buy_or_not

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.tordanex.bubble.playm.R
import com.soldeno.lysn.customdialog.CustomDialogFullPresetData
import com.soldeno.lysn.customdialog.CustomDialogKt
import com.soldeno.lysn.customdialog.CustomDialogPresetData
import com.soldeno.lysn.databinding.StoreBuyOrNotFragmentBinding
import com.soldeno.lysn.live.broadcaster.surface.common.launchCoroutine
import com.soldeno.lysn.live.store.item.already_have.AlreadyHaveItemData
import com.soldeno.lysn.live.store.item.buy_success.BuyLiveItemSuccessFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.delay

class BuyOrNotFragment : BuyOrNotSheetBase() {
    private lateinit var binding: StoreBuyOrNotFragmentBinding
    /**
     * Created lazily as BuyOrNotViewModelImpl, but this file only ever uses it through the
     * interface, so the layout and observers see just its LiveData.
     */
    private val viewModel: BuyOrNotViewModel by viewModels<BuyOrNotViewModelImpl>()

    init {
        setStyle(STYLE_NO_TITLE, R.style.CustomRightAnimationBottomSheetDialogFragmentTheme)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The dialog already exists when onCreateView runs, so dragging can be turned off before
        // the content is inflated.
        disableDragging()
        binding = DataBindingUtil.inflate(inflater, R.layout.store_buy_or_not_fragment, container, false)

        binding.storeItem = viewModel
        // Lets LiveData used in layout expressions update the views, and stops those updates when
        // the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each observer is tied to the view lifecycle, so events arrive only while this view
        // exists.
        viewModel.buySuccess.observe(viewLifecycleOwner, ::onBuySuccess)
        viewModel.errorMessage.observe(viewLifecycleOwner, ::onErrorMessage)
        viewModel.presetData.observe(viewLifecycleOwner, ::onPresetData)
        viewModel.dismissEvent.observe(viewLifecycleOwner, ::onPurchaseFinished)
    }

    private fun onPurchaseFinished(shouldDismiss: Boolean) {
        if (shouldDismiss) {
            dismissDialog()
        }
    }

    private fun onPresetData(it: CustomDialogFullPresetData) {
        activity?.apply {
            CustomDialogKt.showFullPreset(this, it)
        }
    }

    private fun onErrorMessage(it: String?) {
        activity?.apply {
            CustomDialogKt.showPreset(this, CustomDialogPresetData(msgStr = it, outSideAutoClose = false))
        }
    }

    private fun onBuySuccess(it: AlreadyHaveItemData?) {
        activity?.apply {
            notifyCoinRefresh()
            // The key must match the one BuyLiveItemSuccessFragment and its view model read the
            // item from.
            val bundle = bundleOf("productItem" to it)
            // Shown on the activity's fragment manager rather than this fragment's, so it stays up
            // after this sheet is dismissed.
            BuyLiveItemSuccessFragment.show(supportFragmentManager, bundle)
        }
        dismissDialog()
    }

    private fun FragmentActivity.notifyCoinRefresh() {
        // Only the key carries meaning, since the bundle is empty.
        supportFragmentManager.setFragmentResult("refresh_coin", bundleOf())
    }

    private fun dismissDialog() {
        launchCoroutine {
            delay(150)
            dismiss()
        }
    }

    private fun disableDragging() {
        // Throws ClassCastException if the dialog is not a BottomSheetDialog.
        val bottomSheetDialog = (dialog as BottomSheetDialog)
        bottomSheetDialog.behavior.isDraggable = false
    }

    companion object {
        fun show(fragmentManager: FragmentManager, bundle: Bundle) {
            // The bundle becomes the fragment arguments, which the view model factory also places
            // in the view model's SavedStateHandle.
            BuyOrNotFragment().apply {
                arguments = bundle
            }.show(fragmentManager, "BuyOrNotFragment")
        }
    }
}
