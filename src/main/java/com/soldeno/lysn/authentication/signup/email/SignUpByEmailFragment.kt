/*
 * Runs the email step of sign-up: the user types an address, the send button asks UserRepository
 * to mail a code, the same button then confirms the typed code, and after a successful
 * confirmation it hands the email to the listener. Which of the three actions runs depends on two
 * LiveData flags in SignUpEmailViewModel, the auth-code-sending flag and the timer-visible flag.
 * Both network callbacks check isFragmentInvalid before touching the binding. The underlined timer
 * text sends the code again. Both binding and viewModel are lateinit, set in onCreateView and
 * onViewCreated, and later methods need them set.
 */
package com.soldeno.lysn.authentication.signup.email

import android.animation.ValueAnimator
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.text.SpannableString
import android.text.Spanned
import android.text.style.UnderlineSpan
import android.util.Patterns
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.tordanex.bubble.playm.R
import com.soldeno.lysn.AppUtils as CommonUtils
import com.soldeno.lysn.data.model.api.BaseResponse
import com.soldeno.lysn.data.model.api.IOnRequestListener
import com.soldeno.lysn.data.model.api.RequestPostSignUpConfirmEmailCode
import com.soldeno.lysn.data.model.api.RequestPostSignUpSendEmailCode
import com.soldeno.lysn.databinding.EmailSignupBinding
import com.soldeno.lysn.dialog.CustomAlertDialog
import com.soldeno.lysn.fragments.DeferredPopFragment
import com.soldeno.lysn.moim.repository.UserRepository
import com.soldeno.lysn.tools.AppUtils

class SignUpByEmailFragment : DeferredPopFragment() {
    /**
     * Optional; every call goes through ?. so with no listener set the fragment just skips those
     * notifications.
     */
    private var listener: OnVerifyCallback? = null

    private lateinit var binding: EmailSignupBinding
    private lateinit var viewModel: SignUpEmailViewModel

    fun setListener(listener: OnVerifyCallback?) {
        this.listener = listener
    }

    fun getListener(): OnVerifyCallback? {
        return listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_sign_up_by_email, container, false)
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the view model's timer when the view goes; this needs viewModel, which is only set
        // in onViewCreated.
        viewModel.stopTimer()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to the fragment, so the flags and timer are kept across view recreation while the
        // fragment lives.
        viewModel = ViewModelProvider(this).get(SignUpEmailViewModel::class.java)
        binding.emailViewModel = viewModel

        // Asks the input method to open in English mode.
        binding.etEmail.privateImeOptions = "defaultinputmode=english;"
        setupResendLink()
        setupSendButton()
    }

    private fun setupSendButton() {
        // Example: first tap has sending unset, so the code is sent; a later tap with sending true
        // and timer-visible false confirms the code; once confirmation sets timer-visible true, a
        // tap passes the email on.
        binding.buttonLayout.setOnClickListener {
            if (AppUtils.isFragmentInvalid(this)
                || !CommonUtils.isNetworkAvailable()) {
                return@setOnClickListener
            }

            CommonUtils.hideKeyboard(activity)

            // A null value counts as false, so before any send the first branch runs.
            val isAuthCodeSending = viewModel.getAuthCodeSendingLiveData().value == true
            if (!isAuthCodeSending) {
                sendEmailCode(false)
            } else {
                val isTimerVisible = viewModel.getTimerVisibleLiveData().value == true
                if (!isTimerVisible) {
                    requestConfirmEmailCode()
                } else {
                    listener?.onInputChanged(binding.etEmail.text.toString())
                }
            }
        }
    }

    /**
     * A first send checks the address format, while a resend checks only the remaining timer
     * seconds; both then share the same request and response handling.
     */
    private fun sendEmailCode(resend: Boolean) {
        val emailId = binding.etEmail.text.toString()
        if (emailId.isEmpty()) {
            return
        }

        if (resend) {
            // With no remaining-seconds value yet, the resend is dropped silently.
            val remainingSeconds = viewModel.getRemainingSecondsLiveData().value ?: return

            if (!TimeLimitChecker.isResendAvailable(remainingSeconds)) {
                @StringRes val messageId = viewModel.getEmailErrorMessage(30019)
                val message = getString(messageId)
                showAlertDialog(message)
                return
            }
        } else {
            // A malformed address clears the stored response and the sending flag without making a
            // request.
            if (!Patterns.EMAIL_ADDRESS.matcher(emailId).matches()) {
                viewModel.setEmailCheckResponse(null)
                viewModel.setAuthCodeSending(false)
                return
            }
        }

        // The listener gets VISIBLE before the request and GONE when the callback arrives, unless
        // the fragment is invalid by then.
        listener?.onCountChanged(View.VISIBLE)

        val requestData = RequestPostSignUpSendEmailCode(emailId)
        UserRepository.getInstance().sendSignUpEmailCode(requestData, object : IOnRequestListener<BaseResponse> {
            override fun onResult(ret: Boolean, resultExtra: BaseResponse?) {
                // The callback can arrive after the view is gone; returning early keeps the
                // binding untouched, though GONE is then never sent.
                if (AppUtils.isFragmentInvalid(this@SignUpByEmailFragment)) {
                    return
                }

                listener?.onCountChanged(View.GONE)

                if (!ret) {
                    CommonUtils.showToast(context, getString(R.string.wibeetalk_moim_error_code_unknown), 0)
                    return
                }

                // A non-empty server msg takes priority over the error-code handling and ends
                // processing.
                resultExtra?.msg?.let {
                    if (it.isNotEmpty()) {
                        showAlertDialog(it)
                        return
                    }
                }

                if (resend) {
                    // On resend any error code is mapped; on a first send only 30019 and 30013
                    // are. If the mapped string is empty, processing continues.
                    @StringRes val messageId = viewModel.getEmailErrorMessage(resultExtra?.errorCode)
                    val message = getString(messageId)
                    if (message.isNotEmpty()) {
                        showAlertDialog(message)
                        return
                    }
                } else {
                    val errorCode = resultExtra?.errorCode
                    if (errorCode == 30019 || errorCode == 30013) {
                        @StringRes val messageId = viewModel.getEmailErrorMessage(errorCode)
                        val message = getString(messageId)
                        if (message.isNotEmpty()) {
                            showAlertDialog(message)
                            return
                        }
                    }
                }

                viewModel.setEmailCheckResponse(resultExtra)
                // A null response or a false ret clears the sending flag.
                viewModel.setAuthCodeSending(resultExtra?.ret == true)

                if (viewModel.getAuthCodeSendingLiveData().value == true) {
                    // Bold 18sp text with the cursor at the start marks the address as used for
                    // the sent code.
                    binding.etEmail.apply {
                        setTypeface(typeface, Typeface.BOLD)
                        setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                        setSelection(0)
                    }

                    viewModel.startTimer()
                    viewModel.onAuthCodeTextChanged(binding.etAuthCode.editableText, binding.codeError)

                    showConfirmEmailCodeFrame()
                }

                // Reached on every result that was not stopped above, so the code field, the
                // confirm result and the timer-visible flag are all reset even when sending
                // failed.
                binding.etAuthCode.setText("")
                viewModel.setAuthCodeResponse(null)
                viewModel.setTimerVisible(false)

                // Focus is requested 100 ms later rather than inside this callback.
                Handler().postDelayed({
                    focusAuthCodeInput(this@SignUpByEmailFragment)
                }, 100L)
            }
        })
    }

    /**
     * No empty-field check here; whatever is in both fields is sent.
     */
    private fun requestConfirmEmailCode() {
        listener?.onCountChanged(View.VISIBLE)

        val emailId = binding.etEmail.text.toString()
        val code = binding.etAuthCode.text.toString()

        val parameters = RequestPostSignUpConfirmEmailCode(emailId, code)
        UserRepository.getInstance().signUpConfirmEmailCode(parameters, object : IOnRequestListener<BaseResponse> {
            override fun onResult(ret: Boolean, resultExtra: BaseResponse?) {
                if (AppUtils.isFragmentInvalid(this@SignUpByEmailFragment)) {
                    return
                }

                listener?.onCountChanged(View.GONE)

                if (!ret) {
                    // On failure the confirm result and timer-visible flag are reset, so the
                    // button stays in confirm mode.
                    viewModel.setAuthCodeResponse(null)
                    viewModel.setTimerVisible(false)
                    CommonUtils.showToast(context, getString(R.string.wibeetalk_moim_error_code_unknown), 0)
                    return
                }

                viewModel.setAuthCodeResponse(resultExtra)
                // Only a true ret sets timer-visible, which stops the timer and passes the email
                // to the listener.
                viewModel.setTimerVisible(resultExtra?.ret == true)

                if (viewModel.getTimerVisibleLiveData().value == true) {
                    viewModel.stopTimer()
                    listener?.onInputChanged(binding.etEmail.text.toString())
                }
            }
        })
    }

    private fun setupResendLink() {
        // Underlines the whole current timer text once at setup.
        val spannableString = SpannableString(binding.timerText.text)
        val underlineSpan = UnderlineSpan()
        spannableString.setSpan(underlineSpan, 0, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.timerText.text = spannableString

        binding.timerText.setOnClickListener {
            if (AppUtils.isFragmentInvalid(this)
                || !CommonUtils.isNetworkAvailable()) {
                return@setOnClickListener
            }

            sendEmailCode(true)
        }
    }

    private fun showConfirmEmailCodeFrame() {
        val formLayout = binding.confirmEmailCodeFrame
        // Already shown (for example on a resend), so it is not collapsed and animated again.
        if (formLayout.visibility == View.VISIBLE) {
            return
        }

        val layoutParams = formLayout.layoutParams
        // Height 0 and alpha 0 start the frame collapsed and invisible before it is made VISIBLE.
        layoutParams.height = 0
        formLayout.alpha = 0f
        formLayout.layoutParams = layoutParams
        formLayout.visibility = View.VISIBLE

        // The height is read now, and the animation starts 100 ms later.
        val targetHeight = formLayout.height
        Handler().postDelayed({
            startExpandAnimation(targetHeight, formLayout, layoutParams, this@SignUpByEmailFragment)
        }, 100L)
    }

    private fun showAlertDialog(message: String?) {
        val dialog = CustomAlertDialog(context)
        dialog.setTitleMessageButtons(message, null, null)
        dialog.show()
    }

    private fun startExpandAnimation(targetHeight: Int, formLayout: ConstraintLayout,
                                     layoutParams: ViewGroup.LayoutParams, fragment: SignUpByEmailFragment) {
        // Height grows from 1 to targetHeight over 500 ms with alpha following it; e.g. target 300
        // at value 150 gives alpha 0.5.
        val animator = ValueAnimator.ofInt(1, targetHeight)
        animator.addUpdateListener { animation ->
            val value = animation.animatedValue as Int
            formLayout.alpha = value.toFloat() / targetHeight
            layoutParams.height = value
            formLayout.layoutParams = layoutParams

            // Set on every frame; the divider shows from the first update on.
            fragment.binding.formDivider.visibility = View.VISIBLE
        }
        animator.duration = 500L
        animator.start()
    }

    companion object {
        /**
         * Takes the fragment explicitly because the companion has no instance of its own.
         */
        private fun focusAuthCodeInput(fragment: SignUpByEmailFragment) {
            fragment.binding.etAuthCode?.apply {
                requestFocus()
            }
        }
    }
}
