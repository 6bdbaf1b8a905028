/*
 * Shows a bottom sheet dialog with the coin charge success layout. Tapping its title text closes
 * the dialog after a short delay. Cancelling it also dismisses it. Dragging is turned off when the
 * view is created. The companion show method attaches the given bundle as arguments and shows the
 * dialog under a fixed tag.
 */
package com.soldeno.lysn.coinchargesuccess

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import com.tordanex.bubble.playm.R
import com.soldeno.lysn.databinding.SingleTextBinding
import com.soldeno.lysn.live.broadcaster.surface.common.launchCoroutine
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.delay

class CoinChargeSuccessDialogFragment: BottomSheetDialogFragment() {
    // fields
    private lateinit var binding: SingleTextBinding
    init {
        // The style is set in init so that it is already in place when the dialog is created.
        setStyle(STYLE_NO_TITLE, R.style.CustomRightAnimationBottomSheetDialogFragmentTheme)
    }


    private fun dismissDialog() {
        launchCoroutine {
            // The 150 ms pause comes before dismiss, so the tap on the title is still on screen
            // briefly before the sheet closes.
            delay(150L)
            dismiss()
        }
    }

    private fun disableDragging() {
        // The cast assumes the dialog is a BottomSheetDialog. DialogFragment creates its dialog
        // before onCreateView, so dialog is set by the time onCreateView calls this.
        val bottomSheetDialog = dialog as BottomSheetDialog
        val behavior = bottomSheetDialog.behavior
        behavior.isDraggable = false
    }

    private fun onCloseClicked(view: View) {
        dismissDialog()
    }



    // override
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // dismiss is called after cancel, so a back press or outside tap tears down the fragment
        // the same way as the title tap.
        dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        disableDragging()
        val binding = DataBindingUtil.inflate<SingleTextBinding>(inflater, R.layout.store_coin_charge_success_fragment, container, false)
        this.binding = binding
        binding.titleText.setOnClickListener { onCloseClicked(it) }
        return binding.root
    }



    companion object {
        fun show(fragmentManager: FragmentManager, bundle: Bundle) {
            val fragment = CoinChargeSuccessDialogFragment()
            fragment.arguments = bundle
            // The "CoinChargeSuccess" tag lets the fragment manager find this dialog by tag.
            fragment.show(fragmentManager, "CoinChargeSuccess")
        }
    }
}
