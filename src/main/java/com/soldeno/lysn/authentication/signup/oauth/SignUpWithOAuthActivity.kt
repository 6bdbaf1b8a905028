/*
 * Hosts the OAuth sign-up flow and carries out SignUpOAuthViewModel's events. The view model's URL
 * opens DontalkWebViewActivity through resultLauncher, and the result is handed back to
 * onOAuthResult. The view model then emits main-menu, finish, toast or dialog events, which the
 * observers registered in onCreate act on. Apart from the binding, the activity keeps no state of
 * its own.
 */
package com.soldeno.lysn.authentication.signup.oauth

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import com.tordanex.bubble.playm.R
import com.soldeno.lysn.AppUtils
import com.soldeno.lysn.BaseActivity
import com.soldeno.lysn.DontalkWebViewActivity
import com.soldeno.lysn.MainMenuActivity
import com.soldeno.lysn.customdialog.CustomDialogKt
import com.soldeno.lysn.customdialog.CustomDialogPresetData
import com.soldeno.lysn.customdialog.ToastPresetData
import com.soldeno.lysn.databinding.OauthFragmentBinding
import com.soldeno.lysn.tools.AppUtils as LifecycleUtils

class SignUpWithOAuthActivity : BaseActivity() {
    lateinit var binding: OauthFragmentBinding

    private val viewModel: SignUpOAuthViewModel by viewModels { defaultViewModelProviderFactory }

    /**
     * Registered as a field initializer, so the launcher exists before the activity is started, as
     * the Activity Result API requires.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        viewModel.onOAuthResult(result)
    }

    private fun finishOnSuccess(success: Boolean?) {
        // Finishes only on true and only while the activity is still usable.
        if (!LifecycleUtils.isActivityInvalid(this) && success == true) finish()
    }

    private fun navigateToMainMenu(success: Boolean?) {
        if (success != true) return
        Intent(this, MainMenuActivity::class.java).apply {
            // With CLEAR_TOP, activities above an existing MainMenuActivity in the task, this one
            // included, are closed; otherwise a new one starts on top.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(this)
        }
    }

    private fun openWebView(url: String?) {
        Intent(this, DontalkWebViewActivity::class.java).apply {
            putExtra("dontalk_webview_mode", 22)
            putExtra("url", url)
            resultLauncher.launch(this)
        }
    }

    private fun showDialog(preset: CustomDialogPresetData) {
        if (LifecycleUtils.isActivityInvalid(this)) return
        CustomDialogKt.showPreset(this, preset)
    }

    private fun showToast(toast: ToastPresetData) {
        if (LifecycleUtils.isActivityInvalid(this)) return
        // A direct message string takes priority over the resource id.
        val msgStr = toast.msgStr ?: getString(toast.msgRes)
        AppUtils.showToast(this, msgStr, toast.duration)
    }

    private fun observeDialog() =
        viewModel.dialogEvent.observe(this) { showDialog(it) }

    private fun observeFinish() =
        viewModel.finishEvent.observe(this) { finishOnSuccess(it) }

    private fun observeMainMenu() =
        viewModel.mainMenuEvent.observe(this) { navigateToMainMenu(it) }

    private fun observeUrl() =
        viewModel.urlEvent.observe(this) { openWebView(it) }

    private fun observeToast() =
        viewModel.toastEvent.observe(this) { showToast(it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sign_up_with_o_auth)
        binding.lifecycleOwner = this
        binding.oauthViewModel = viewModel

        // Observers are attached after the binding is set up. Events posted by the view model's
        // init are delivered once the activity starts.
        observeUrl()
        observeFinish()
        observeMainMenu()
        observeToast()
        observeDialog()
    }
}
