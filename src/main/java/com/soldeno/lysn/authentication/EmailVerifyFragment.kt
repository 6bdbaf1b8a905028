/*
 * Shows the email verification form bound to an activity-scoped AuthViewModel. Three LiveData
 * flags drive the UI: the verify flag fades the form in, the code-send flag focuses the first
 * input after a short delay, and the result flag moves focus to the second input. Handlers ignore
 * the emitted value, so every emission triggers its action.
 */
package com.soldeno.lysn.authentication

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import com.tordanex.bubble.playm.R
import com.soldeno.lysn.databinding.AuthFormBinding
import com.soldeno.lysn.fragments.DeferredPopFragment

class EmailVerifyFragment : DeferredPopFragment() {

    private lateinit var binding: AuthFormBinding
    /**
     * Scoped to the activity, so other fragments of the same activity share this instance.
     */
    private val viewModel: AuthViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_email_verify, container, false)
        // Needed so LiveData expressions in the layout update with this fragment's lifecycle.
        binding.lifecycleOwner = this
        binding.viewModel = this.viewModel
        setupTitleBar()

        // Observers follow the view lifecycle and are dropped when the view is destroyed; a flag
        // that already holds a value fires its handler as soon as the view becomes active.
        viewModel.verifyEnabledLive.observe(viewLifecycleOwner, ::onContentReady)
        viewModel.codeSendEnabledLive.observe(viewLifecycleOwner, ::onEmailFocusRequested)
        viewModel.resultSuccessLive.observe(viewLifecycleOwner, ::onSecondFieldRequested)

        return binding.root
    }

    private fun setupTitleBar() {
        val titleBarText = binding.root.findViewById<TextView>(R.id.tv_dontalk_title_bar_text)
        titleBarText.text = getString(R.string.dongwon_auth_email)

        val backBtn = binding.root.findViewById<View>(R.id.view_dontalk_title_bar_back)
        backBtn.visibility = View.VISIBLE
        backBtn.setOnClickListener {
            activity?.onBackPressed()
        }
    }

    private fun onContentReady(visible: Boolean?) {
        showContentAnimated()
    }

    private fun onEmailFocusRequested(ready: Boolean?) {
        scheduleFocusRequest()
    }

    private fun onSecondFieldRequested(requested: Boolean?) {
        binding.inputTwo.requestFocus()
    }

    private fun showContentAnimated() {
        val formLayout = binding.formLayout
        animateContentFadeIn(formLayout)
        formLayout.visibility = View.VISIBLE
    }

    // Delay the focus request briefly so the view is ready to take it
    private fun scheduleFocusRequest() {
        // Runs 100 ms later on the main thread.
        Handler(Looper.getMainLooper()).postDelayed({ requestEmailFocus() }, 100L)
    }

    private fun requestEmailFocus() {
        binding.inputOne.requestFocus()
    }

    private fun animateContentFadeIn(target: View) {
        val anim = AnimationUtils.loadAnimation(target.context, R.anim.fade_in_fast).apply {
            // Overrides the resource's duration with 500 ms.
            duration = 500L
        }
        target.animation = anim
    }
}
