/*
 * Shows a cancelable, untitled confirmation dialog whose two text views work as a close button and
 * a confirm button. Callers use the companion show, which sets the callback before the fragment is
 * shown. Confirm calls the callback and then dismisses, while close only dismisses. Both handlers
 * first check AppUtils.isClickAllowed and ignore the tap if it returns false.
 */
package com.soldeno.lysn.live.broadcaster.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.tordanex.bubble.playm.R
import com.soldeno.lysn.AppUtils
import com.soldeno.lysn.ChatRoomViewModel
import com.soldeno.lysn.databinding.TextImageTextBinding

class BroadcastPopupCDialogFragment : DialogFragment() {

    private lateinit var binding: TextImageTextBinding
    /**
     * Nullable. If no callback is set, confirm just dismisses the dialog.
     */
    var callback: Callback? = null

    private val viewModel: ChatRoomViewModel by viewModels()

    init {
        // Set in init so the style is already in place when the dialog is built.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CustomDialogTheme)
    }

    private fun onCloseClicked(view: View) {
        if (!AppUtils.isClickAllowed()) {
            return
        }

        dismiss()
    }

    private fun onConfirmClicked(view: View) {
        if (!AppUtils.isClickAllowed()) {
            return
        }

        // The callback runs before dismiss, so the caller reacts while the dialog is still
        // showing.
        callback?.onConfirm()
        dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        isCancelable = true

        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_broadcast_popup_c, container, false)
        binding.root.setOnClickListener(null)

        // firstText closes and secondText confirms, whatever their labels say.
        binding.firstText.setOnClickListener(this::onCloseClicked)
        binding.secondText.setOnClickListener(this::onConfirmClicked)

        return binding.root
    }

    companion object {
        fun show(fragmentManager: FragmentManager, callback: Callback) {
            (BroadcastPopupCDialogFragment().apply {
                // The callback is assigned on the new instance before show, so confirm can reach
                // it as soon as the dialog appears.
                this.callback = callback
            }).show(fragmentManager, "BroadcastPopupCDialogFragment")
        }
    }

    interface Callback {
        fun onConfirm()
    }

}
