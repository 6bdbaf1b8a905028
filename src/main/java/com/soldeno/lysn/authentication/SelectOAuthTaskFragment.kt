/*
 * Fragment that connects an OAuth sign-in screen to SelectOAuthTaskViewModel, turning taps into
 * view-model calls and view-model LiveData into UI effects. Tapping the title text starts OAuth
 * sign-in, and tapping the subtitle starts sign-up. When the view model emits an OAuth URL, a web
 * view activity is launched for a result, which goes back to viewModel.onActivityResult. Text
 * posted into the activity-scoped SingleStringViewModel is forwarded to
 * viewModel.onActivityAction. The navigation, refresh, toast and dialog streams drive navigation,
 * the jump to the main menu, toasts and dialogs.
 */
package com.soldeno.lysn.authentication

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.tordanex.bubble.playm.R
import com.soldeno.lysn.AppUtils
import com.soldeno.lysn.DontalkWebViewActivity
import com.soldeno.lysn.MainMenuActivity
import com.soldeno.lysn.customdialog.CustomDialogKt
import com.soldeno.lysn.customdialog.CustomDialogPresetData
import com.soldeno.lysn.customdialog.ToastPresetData
import com.soldeno.lysn.databinding.AuthStepBinding
import com.soldeno.lysn.fragments.DeferredPopFragment
import com.soldeno.lysn.tools.AppUtils as CommonUtils

class SelectOAuthTaskFragment : DeferredPopFragment() {
    private lateinit var binding: AuthStepBinding
    private val viewModel: SelectOAuthTaskViewModel by viewModels()
    /**
     * Scoped to the host activity, so a value the activity posts into SingleStringViewModel is
     * seen here, as UnsignedActivity does with its intent action.
     */
    private val activityViewModel: SingleStringViewModel by activityViewModels()


    /**
     * 웹뷰 결과 수신
     * Receive the web view result
     */
    private val activityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        viewModel.onActivityResult(result)
    }

    /**
     * LiveData hands its current value to a new observer, so a value posted before this view
     * existed is still forwarded once the view is created.
     */
    private fun observeAuthCode() {
        activityViewModel.text.observe(viewLifecycleOwner) {
            viewModel.onActivityAction(it)
        }
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so it is removed when the view is destroyed
     * and is not duplicated when onCreateView runs again.
     */
    private fun observeNavigation() {
        viewModel.navigation
            .observe(viewLifecycleOwner) { direction -> navigateTo(direction) }
    }

    private fun observeWebUrl() {
        viewModel.oAuthUrl
            .observe(viewLifecycleOwner) { url -> openWebView(url) }
    }

    private fun observeMainMenu() {
        viewModel.refresh
            .observe(viewLifecycleOwner) { refresh -> navigateToMainMenu(refresh) }
    }

    private fun observeToast() {
        viewModel.toast
            .observe(viewLifecycleOwner) { toast -> showToast(toast) }
    }

    private fun observeDialog() {
        viewModel.dialog
            .observe(viewLifecycleOwner) { dialogData -> showDialog(dialogData) }
    }


    /**
     * 설명부 텍스트 생성
     * Create spannable string builder
     */
    private fun buildOAuthButtonText(): SpannableStringBuilder {
        // The bold string is substituted into the format and then found again so that only it gets
        // the bold span; e.g. format "Sign up %s here" with bold "now" gives "Sign up now here",
        // start 8, end 11.
        val bold = getString(R.string.oauth_btn_bold_text)
        val formatted = String.format(getString(R.string.oauth_btn_text), bold)
        // indexOf takes the first occurrence, so the span lands on the earliest match if the bold
        // text also appears elsewhere in the format.
        val start = formatted.indexOf(bold)
        val end = start + bold.length
        return SpannableStringBuilder(formatted).apply {
            setSpan(
                StyleSpan(Typeface.BOLD),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    /**
     * Set on click listener to start OAuth sign in
     */
    private fun setupConfirmButton() {
        binding.titleText.setOnClickListener {
            // When AppUtils.isClickAllowed() is false, the tap returns early and nothing reaches
            // the view model.
            if (AppUtils.isClickAllowed().not()) return@setOnClickListener
            viewModel.startOAuthSignIn()
        }
    }

    /**
     * 설명부 텍스트 설정
     * Set spannable texts to description
     * 클릭 리스너도 설정
     * Set on click listener to description
     */
    private fun setupDescription() {
        val view = binding.subtitleText
        // The spanned text and the sign-up click handler are both attached to the subtitle view.
        view.text = buildOAuthButtonText()
        view.setOnClickListener {
            if (AppUtils.isClickAllowed().not()) return@setOnClickListener
            viewModel.startSignUp()
        }
    }

    private fun navigateTo(direction: NavDirections) {
        findNavController().navigate(direction)
    }

    private fun openWebView(url: String) {
        val intent = Intent(activity, DontalkWebViewActivity::class.java).apply {
            // The mode and url go as extras, and the activity's result returns through
            // activityResultLauncher to the view model.
            putExtra("dontalk_webview_mode", 22)
            putExtra("url", url)
        }
        activityResultLauncher.launch(intent)
    }

    private fun navigateToMainMenu(refresh: Boolean?) {
        // Null and false are ignored, and only true opens the main menu.
        if (refresh != true) return
        val intent = Intent(activity, MainMenuActivity::class.java).apply {
            // CLEAR_TOP finishes any activities above an existing MainMenuActivity in the task
            // instead of stacking a new one on top of them.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
        startActivity(intent)
    }

    private fun showDialog(data: CustomDialogPresetData) {
        // Dialogs and toasts are skipped when CommonUtils reports the context invalid, such as
        // after the fragment detaches.
        if (CommonUtils.isContextInvalid(context)) return
        CustomDialogKt.showPreset(context, data)
    }

    private fun showToast(toast: ToastPresetData) {
        if (CommonUtils.isContextInvalid(context)) return
        // msgStr takes precedence, and msgRes is resolved only when msgStr is null.
        val message = toast.msgStr ?: getString(toast.msgRes)
        AppUtils.showToast(context, message, toast.duration)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.frgament_select_oauth_task,
            container,
            false
        )
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        // The binding must be assigned before these calls, because the setup methods set text and
        // listeners on its views.
        setupDescription()
        setupConfirmButton()
        observeNavigation()
        observeWebUrl()
        observeMainMenu()
        observeToast()
        observeDialog()
        observeAuthCode()
        return binding.root
    }
}
