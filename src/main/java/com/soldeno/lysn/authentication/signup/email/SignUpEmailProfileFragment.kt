/*
 * Collects the nickname typed during email sign-up, checks it on every edit and sends the sign-up
 * request. The text watcher and the submit click both run validateInput. That method trims one
 * leading blank, colors each '#', checks for forbidden words and writes the alert text that
 * decides validity. On submit, the typed text and signUpToken are combined with the country code,
 * birthday key, gender and agreed policies held in a view model shared with the host activity. On
 * success the sign-in is stored and listener is told; signUpToken must be set before submit, or
 * the tap does nothing.
 */
package com.soldeno.lysn.authentication.signup.email

import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import com.tordanex.bubble.playm.R
import com.soldeno.lysn.AppUtils
import com.soldeno.lysn.data.model.api.IOnRequestListener
import com.soldeno.lysn.data.model.api.RequestPostSignUpForForkVer
import com.soldeno.lysn.data.model.api.ResponsePostSignIn
import com.soldeno.lysn.databinding.SignUpFragmentBinding
import com.soldeno.lysn.fragments.DeferredPopFragment
import com.soldeno.lysn.moim.repository.UserRepository
import com.soldeno.lysn.tools.AppUtils as LifecycleUtils
import com.soldeno.lysn.tools.banword.BanWordWatcher
import com.soldeno.lysn.tools.banword.BanWordFilter as ForbiddenWordFilter
import java.util.regex.Pattern

class SignUpEmailProfileFragment : DeferredPopFragment() {
    private lateinit var binding: SignUpFragmentBinding
    /**
     * Scoped to the activity, so values chosen on earlier sign-up screens of the same activity can
     * be read here.
     */
    private val viewModel: PolicyAgreeViewModel by viewModels(
        { requireActivity() },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory }
    )
    /**
     * Set by the host; submitSignUp returns without sending a request while it is null.
     */
    var signUpToken: String? = null
    /**
     * Called with true only after the server accepts the sign-up.
     */
    var listener: OnAgreeListener? = null

    /**
     * Lets the first edit call loadProfile exactly once; later edits skip it.
     */
    private var hasTextChanged = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_sign_up_by_email_profile,
            container,
            false
        )
        binding.lifecycleOwner = this
        // Passing null still makes the root clickable, so taps on empty areas are consumed here
        // instead of reaching views behind the fragment.
        binding.root.setOnClickListener(null)

        setupTextWatcher()
        setupSubmitClick()
        return binding.root
    }

    private fun setupTextWatcher() {
        binding.inputEdit.addTextChangedListener(object : BanWordWatcher(binding.inputEdit) {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (LifecycleUtils.isFragmentInvalid(this@SignUpEmailProfileFragment)) {
                    return
                }
                // BanWordWatcher's own handling runs before the checks below.
                super.onTextChanged(s, start, before, count)

                if (!hasTextChanged) {
                    hasTextChanged = true
                    viewModel.loadProfile()
                }

                // updateSubmitButton runs only when validation passes; on failure, validateInput
                // has already passed false to setNotRequired.
                if (validateInput()) updateSubmitButton()
            }
        })

        binding.icon.setOnClickListener {
            if (LifecycleUtils.isFragmentInvalid(this)) {
                return@setOnClickListener
            }
            if (AppUtils.isClickAllowed()) {
                // Clearing the text fires onTextChanged, so the alert and button state are
                // recomputed.
                binding.inputEdit.setText("")
            }
        }
    }

    private fun setupSubmitClick() {
        binding.title2.setOnClickListener {
            if (!AppUtils.isClickAllowed()) return@setOnClickListener
            // Validation runs again at tap time, so a request never carries text that would show
            // an alert.
            if (!validateInput()) return@setOnClickListener
            AppUtils.hideKeyboard(activity)
            submitSignUp()
        }
    }

    // 판정 로직

    private fun highlightSharps(editable: Editable): Boolean {
        // Returns false and adds no spans when the fragment has no context.
        val ctx = context ?: return false
        val text = editable
        var hasSharp = false
        val pattern = Pattern.compile("#")
        val matcher = pattern.matcher(text)
        // Each match gets its own span; for "a#b#" the ranges 1..2 and 3..4 are colored and the
        // method returns true.
        while (matcher.find()) {
            hasSharp = true
            text.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(ctx, R.color.clr_mgt)
                ),
                matcher.start(),
                matcher.end(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return hasSharp
    }

    private fun trimLeadingBlank() {
        val editable = binding.inputEdit.text ?: return
        if (editable.isEmpty()) return
        val firstStr = editable[0].toString()
        if (firstStr == " " ||
            firstStr == "　" ||
            firstStr.matches(Regex("[\\u3164\\p{Z}]")) ||
            firstStr == "\n" ||
            firstStr == "\t"
        ) {
            // Replacing the whole content with the tail keeps the same Editable, and the change
            // fires the text watcher again.
            editable.replace(0, editable.length, editable.subSequence(1, editable.length).toString())
        }
    }

    private fun validateInput(): Boolean {
        trimLeadingBlank()

        val editable = binding.inputEdit.text
        var hasSharp = false
        var hasForbidden = false
        if (editable != null) {
            hasSharp = highlightSharps(editable)
            hasForbidden = ForbiddenWordFilter
                .containsBanWordInEditables(context, editable, null)
        }

        // Forbidden words take priority over '#': text containing both shows only the
        // forbidden-word alert. An empty alert is what counts as valid below.
        binding.tvNickNameAlert.text = when {
            hasForbidden -> getString(R.string.alert_include_forbidden_words)
            hasSharp -> getString(R.string.inputfiled_invaild_sharp)
            else -> ""
        }

        val isValid = binding.tvNickNameAlert.text.isEmpty()
        // setNotRequired receives the same flag that is returned.
        binding.setNotRequired(isValid)
        return isValid
    }

    private fun submitSignUp() {
        // If either value is missing, the submit ends with no request and no message.
        val signUpToken = signUpToken ?: return
        val input = binding.inputEdit.text?.toString() ?: return
        val isoCode = viewModel.isoCode
        val birthdayKey = viewModel.getBirthdayKeyState()
        val gender = viewModel.getGenderValueState().value
        val agreedPolicyTypes = viewModel.agreedPolicyTypes
        val ver = RequestPostSignUpForForkVer(
            signUpToken,
            input,
            isoCode,
            birthdayKey,
            gender,
            agreedPolicyTypes
        )
        UserRepository.getInstance().signUpForForkVer(ver, object : IOnRequestListener<ResponsePostSignIn> {
            override fun onResult(ret: Boolean, response: ResponsePostSignIn?) {
                // The callback may arrive after the view is gone; the result is then dropped, even
                // a successful sign-in.
                if (LifecycleUtils.isFragmentInvalid(this@SignUpEmailProfileFragment)) {
                    return
                }
                // A failed request and a response whose ret is not true both show the same
                // unknown-error toast.
                if (!ret) {
                    AppUtils.showToast(context, getString(R.string.wibeetalk_moim_error_code_unknown), 0)
                    return
                }
                if (response?.ret == true) {
                    UserRepository.getInstance().handleSignInResponse(response, false)
                    // ret is true on this path, so the listener always receives true.
                    listener?.onAgreeChanged(ret)
                } else {
                    AppUtils.showToast(context, getString(R.string.wibeetalk_moim_error_code_unknown), 0)
                }
            }
        })
    }

    /**
     * The button is enabled only when text is present and no alert shows. After clearing, ""
     * passes validation but hasInput is false, so false is passed.
     */
    fun updateSubmitButton() {
        val hasInput = !binding.inputEdit.text.isNullOrEmpty()
        val isValid = binding.tvNickNameAlert.text.isEmpty()
        val enabled = hasInput && isValid
        binding.setNotRequired(enabled)
    }
}
