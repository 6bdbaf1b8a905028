/*
 * Shows a non-cancellable sign-up waiting dialog bound to SignUpWaitingViewModel. The
 * waitingMinutes argument is passed into the view model when the view is built. Polling runs only
 * between onStart and onStop. The view model's LiveData then changes the text style, shows popups
 * on the activity, shows toasts, closes the dialog, or moves on to the OAuth sign-up activity.
 */
package com.soldeno.lysn.authentication.signup.waiting

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.tordanex.bubble.playm.R
import com.soldeno.lysn.AppUtils
import com.soldeno.lysn.databinding.DialogSignupWaitingPopupBinding
import com.soldeno.lysn.customdialog.CustomDialogKt
import com.soldeno.lysn.customdialog.CustomDialogPresetData

class SignUpWaitingPopup : DialogFragment() {

    private lateinit var binding: DialogSignupWaitingPopupBinding

    val viewModel: SignUpWaitingViewModel by viewModels()

    val args by navArgs<SignUpWaitingPopupArgs>()

    init {
        setStyle(STYLE_NO_TITLE, R.style.CustomDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogSignupWaitingPopupBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner

        // This runs on every view creation, so the minutes text follows the navigation argument
        // after recreation.
        viewModel.updateWaitingMinutes(args.waitingMinutes)

        // The dialog cannot be dismissed by the user, so it closes only through
        // finishRequestedLiveData or through navigation.
        dialog?.setCancelable(false)

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Polling starts each time the dialog becomes visible and pauses in onStop, so it does not
        // run in the background.
        viewModel.startPolling()
    }

    override fun onStop() {
        super.onStop()
        viewModel.stopPolling()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.apply {
            timeVisibleLiveData.observe(this@SignUpWaitingPopup, ::onLoadingChanged)
            unavailableDialogLiveData.observe(this@SignUpWaitingPopup, ::onPopupChanged)
            toastResIdLiveData.observe(this@SignUpWaitingPopup, ::onMessageResIdChanged)
            finishRequestedLiveData.observe(this@SignUpWaitingPopup, ::onFinishChanged)
            readyStatusLiveData.observe(this@SignUpWaitingPopup, ::onNavigateToOAuth)
        }
    }

    /**
     * A null value counts as not loading. For example, true gives normal weight, and false or null
     * gives bold.
     */
    private fun onLoadingChanged(isLoading: Boolean?) {
        binding.signupText.setTypeface(
            null, when (isLoading == true) {
                true -> Typeface.NORMAL
                false -> Typeface.BOLD
            }
        )
    }

    /**
     * Nothing is shown when the fragment has no activity or the preset is null.
     */
    private fun onPopupChanged(popup: CustomDialogPresetData?) {
        activity?.let { activity ->
            popup?.let { CustomDialogKt.showPreset(activity, it) }
        }
    }


    private fun onMessageResIdChanged(messageResId: Int) {
        AppUtils.showToast(activity, messageResId)
    }

    /**
     * Any emission dismisses the dialog, whatever its value.
     */
    private fun onFinishChanged(finish: Boolean?) {
        dismiss()
    }

    /**
     * The value is ignored, so every emission, including false or null, triggers navigation to the
     * OAuth sign-up activity.
     */
    private fun onNavigateToOAuth(isReady: Boolean?) {
        findNavController().navigate(R.id.action_signUpWaitingPopup_to_SignUpWithOAuthActivity)
    }
}
