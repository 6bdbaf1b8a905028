/*
 * Shows a non-cancellable dialog whose text and buttons are bound to SignUpRegistWaitingViewModel.
 * The waitingMinutes navigation argument is passed into the view model when the view is built.
 * Popup presets from the view model then open on the host activity, message ids become toasts, and
 * any finish emission closes the dialog. The view model makes every decision, and this fragment
 * only shows the results.
 */
package com.soldeno.lysn.authentication.signup.waiting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.tordanex.bubble.playm.R
import com.soldeno.lysn.AppUtils
import com.soldeno.lysn.databinding.RegistWaitingPopupBinding
import com.soldeno.lysn.customdialog.CustomDialogKt
import com.soldeno.lysn.customdialog.CustomDialogPresetData

class SignUpRegistWaitingPopup : DialogFragment() {
    private lateinit var binding: RegistWaitingPopupBinding

    val viewModel by viewModels<SignUpRegistWaitingViewModel>()

    val args by navArgs<SignUpRegistWaitingPopupArgs>()

    /**
     * The style is set in the constructor so it is in place before DialogFragment creates its
     * dialog.
     */
    init {
        setStyle(STYLE_NO_TITLE, R.style.CustomDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RegistWaitingPopupBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        // Back presses and outside taps cannot close the dialog, so only a finish emission from
        // the view model closes it.
        dialog?.setCancelable(false)

        // This runs on every view creation, so the minutes text is rebuilt from the argument when
        // the view is recreated.
        viewModel.updateWaitingMinutes(args.waitingMinutes)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.cancelPopup.observe(this, ::onCancelPopupChanged)
        viewModel.messageResId.observe(this, ::onMessageResIdChanged)
        viewModel.alarmOffPopup.observe(this, ::onAlarmOffPopupChanged)
        viewModel.errorPopup.observe(this, ::onErrorPopupChanged)
        viewModel.exceedPopup.observe(this, ::onExceedPopupChanged)
        viewModel.finish.observe(this, ::onFinishChanged)
    }

    private fun onCancelPopupChanged(popup: CustomDialogPresetData?) {
        showDialogPopup(popup)
    }

    private fun onMessageResIdChanged(messageResId: Int) {
        AppUtils.showToast(activity, messageResId)
    }

    private fun onAlarmOffPopupChanged(popup: CustomDialogPresetData?) {
        showDialogPopup(popup)
    }

    private fun onErrorPopupChanged(popup: CustomDialogPresetData?) {
        showDialogPopup(popup)
    }

    private fun onExceedPopupChanged(popup: CustomDialogPresetData?) {
        showDialogPopup(popup)
    }

    /**
     * The value is ignored, so any emission, including false, dismisses the dialog.
     */
    private fun onFinishChanged(finish: Boolean?) {
        dismiss()
    }

    /**
     * The four popup observers share this helper. Nothing is shown if the fragment has no activity
     * or the preset is null.
     */
    private fun showDialogPopup(preset: CustomDialogPresetData?) {
        activity?.let { activity ->
            preset?.let { CustomDialogKt.showPreset(activity, it) }
        }
    }
}
