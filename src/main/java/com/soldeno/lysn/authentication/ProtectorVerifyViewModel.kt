/*
 * Holds the state of a verification screen: a name, an email address, an emailed code and five
 * agreement checkboxes. Each value sits in a private MutableLiveData and is exposed read-only to
 * the view. Text-change callbacks from the view validate input and feed mediators that combine
 * values into enable flags, and allValidMediator becomes true only when name, email, code and
 * every agreement are in place. Sending a code goes through UserRepository and, on a positive
 * result, starts a one-second countdown whose ticks arrive on the main looper; confirming the code
 * stops it and posts verifiedLive. The saved mode picks between the protector-auth endpoints (mode
 * 2) and the sign-up endpoints for both requests.
 */
package com.soldeno.lysn.authentication

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.util.Patterns
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.tordanex.bubble.playm.R
import com.soldeno.lysn.AppUtils
import com.soldeno.lysn.DontalkWebViewActivity
import com.soldeno.lysn.MyApplication
import com.soldeno.lysn.authentication.signup.email.TimeLimitChecker
import com.soldeno.lysn.data.model.api.BaseResponse
import com.soldeno.lysn.data.model.api.IOnRequestListener
import com.soldeno.lysn.data.model.api.RequestPostAuthConfirmEmailCode
import com.soldeno.lysn.data.model.api.RequestPostAuthSendEmailCode
import com.soldeno.lysn.data.model.api.RequestPostSignUpConfirmEmailCode
import com.soldeno.lysn.data.model.api.RequestPostSignUpSendEmailCode
import com.soldeno.lysn.data.model.api.FORK_EMAIL_AUTH_TYPE_MOIM_PROTECTOR
import com.soldeno.lysn.moim.repository.UserRepository
import java.util.Timer
import java.util.regex.Pattern

class ProtectorVerifyViewModel(private val stateHandle: SavedStateHandle) : ViewModel() {
    companion object {}

    /**
     * Read once at construction and null when the key is absent, which sends both requests down
     * the sign-up branch because only 2 selects the auth endpoints.
     */
    private val mode: Int? = stateHandle.get("mode")
    /**
     * Created lazily by startTimer and set back to null by stopTimer, so a later startTimer builds
     * a fresh Timer, since a cancelled java.util.Timer cannot schedule again.
     */
    private var timer: Timer? = null
    /**
     * Replaced on every startTimer call; when a timer already exists, the previous task is
     * cancelled first.
     */
    var timerTask: CountdownTimerTask? = null
        private set
    /**
     * Result of the last send-code request, read by getEmailErrorMessageRes; cleared whenever the
     * email text changes or local checks reject the address.
     */
    private var lastResponse: BaseResponse? = null
    private val nameInput = MutableLiveData<String>()
    val nameLive: LiveData<String> = nameInput
    private val emailInput = MutableLiveData<String>()
    val emailLive: LiveData<String> = emailInput
    private val codeInput = MutableLiveData<String>()
    val codeLive: LiveData<String> = codeInput
    private var savedEmail: String = ""
    fun getSavedEmail(): String = savedEmail
    fun setSavedEmail(l: String) {
        savedEmail = l
    }
    /**
     * Starts true, so the name counts as valid until setStepChecked(0, false) says otherwise; the
     * email and code flags start false.
     */
    private val nameValidInput = MutableLiveData(true)
    val nameValidLive: LiveData<Boolean> = nameValidInput
    private val emailValidInput = MutableLiveData(false)
    val emailValidLive: LiveData<Boolean> = emailValidInput
    private val codeValidInput = MutableLiveData(false)
    val codeValidLive: LiveData<Boolean> = codeValidInput
    /**
     * Recomputed when either the name text or its validity flag changes; the lambda argument is
     * ignored because hasSendableName reads both current values itself.
     */
    val nameValidMediator = MediatorLiveData<Boolean>().apply {
        addSource(nameLive) { v -> value = hasSendableName() }
        addSource(nameValidLive) { v -> value = hasSendableName() }
    }
    /**
     * Its sources are attached in init because they are fields declared further down, which are
     * not yet initialized while this line runs.
     */
    val allValidMediator = MediatorLiveData<Boolean>()
    val emailValidMediator = MediatorLiveData<Boolean>().apply {
        addSource(emailLive) { v -> value = hasSendableEmail() }
        addSource(emailValidLive) { v -> value = hasSendableEmail() }
    }
    /**
     * True only for a non-empty name whose validity flag is set; a null flag returns false before
     * the text is checked. Example: name "A" with flag true gives true, and an empty name gives
     * false.
     */
    private fun hasSendableName(): Boolean {
        val name = nameLive.value
        val valid = nameValidLive.value ?: return false
        return name?.isNotEmpty() == true && valid
    }
    /**
     * Same rule as hasSendableName, applied to the email text and its validity flag.
     */
    private fun hasSendableEmail(): Boolean {
        val e = emailLive.value
        val valid = emailValidLive.value ?: return false
        return e?.isNotEmpty() == true && valid
    }
    private val loadingInput = MutableLiveData<Boolean>()
    val loadingLive: LiveData<Boolean> = loadingInput
    private val requestingInput = MutableLiveData<Boolean>()
    val requestingLive: LiveData<Boolean> = requestingInput
    private val remainingInput = MutableLiveData<Int>()
    val remainingLive: LiveData<Int> = remainingInput
    private val expiredInput = MutableLiveData<Boolean>()
    val expiredLive: LiveData<Boolean> = expiredInput
    private val emailAlertInput = MutableLiveData<Boolean>()
    val emailAlertLive: LiveData<Boolean> = emailAlertInput
    private val nameAlertInput = MutableLiveData<Boolean>()
    private val nameAlertLive: LiveData<Boolean> = nameAlertInput
    private val submitEnabledInput = MutableLiveData<Boolean>()
    private val submitEnabledLive: LiveData<Boolean> = submitEnabledInput
    private val codeCompleteInput = MutableLiveData<Boolean>()
    private val codeCompleteLive: LiveData<Boolean> = codeCompleteInput
    private val emailErrorInput = MutableLiveData<String>()
    val emailErrorLive: LiveData<String> = emailErrorInput
    private val emailSendErrorInput = MutableLiveData<String>()
    val emailSendErrorLive: LiveData<String> = emailSendErrorInput
    private val verifiedInput = MutableLiveData<Boolean>()
    val verifiedLive: LiveData<Boolean> = verifiedInput
    private val nameErrorInput = MutableLiveData<String>()
    val nameErrorLive: LiveData<String> = nameErrorInput
    private val sendEnabledInput = MutableLiveData<Boolean>()
    val sendEnabledLive: LiveData<Boolean> = sendEnabledInput
    private val confirmEnabledInput = MutableLiveData<Boolean>()
    val confirmEnabledLive: LiveData<Boolean> = confirmEnabledInput
    private val resendEnabledInput = MutableLiveData(true)
    val resendEnabledLive: LiveData<Boolean> = resendEnabledInput
    private val emailCheckInput = MutableLiveData<Boolean>()
    val emailCheckLive: LiveData<Boolean> = emailCheckInput
    private val sendingInput = MutableLiveData<Boolean>()
    val sendingLive: LiveData<Boolean> = sendingInput
    private var lastAuthResponse: BaseResponse? = null
    /**
     * Mirrors the five step flags in a plain map, so toggleStep can test whether all are checked
     * with a single containsValue(false) call.
     */
    private val stepStates = hashMapOf(0 to false, 1 to false, 2 to false, 3 to false, 4 to false)
    private val step0Input = MutableLiveData<Boolean>(false)
    val step0Live: LiveData<Boolean> = step0Input
    private val step1Input = MutableLiveData<Boolean>(false)
    val step1Live: LiveData<Boolean> = step1Input
    private val step2Input = MutableLiveData<Boolean>(false)
    val step2Live: LiveData<Boolean> = step2Input
    private val step3Input = MutableLiveData<Boolean>(false)
    val step3Live: LiveData<Boolean> = step3Input
    private val step4Input = MutableLiveData<Boolean>(false)
    val step4Live: LiveData<Boolean> = step4Input
    /**
     * True only when all five steps are checked; it is also the value that step 5 flips.
     */
    private val allStepsInput = MutableLiveData<Boolean>(false)
    val allStepsLive: LiveData<Boolean> = allStepsInput
    private val intentInput = MutableLiveData<Intent>()
    val intentLive: LiveData<Intent> = intentInput
    init {
        // A change to the name alert, email alert, agreements or code completion re-evaluates the
        // combined flag.
        allValidMediator.addSource(nameAlertLive) { allValidMediator.setValue(isAllValid()) }
        allValidMediator.addSource(emailAlertLive) { allValidMediator.setValue(isAllValid()) }
        allValidMediator.addSource(submitEnabledLive) { allValidMediator.setValue(isAllValid()) }
        allValidMediator.addSource(codeCompleteLive) { allValidMediator.setValue(isAllValid()) }
    }
    /**
     * A null code completion counts as false; the other three flags must be exactly true, so unset
     * values keep the result false.
     */
    private fun isAllValid(): Boolean {
        val c = codeCompleteLive.value ?: false
        return nameAlertLive.value == true && emailAlertLive.value == true && submitEnabledLive.value == true && c
    }
    /**
     * Copies the email alert flag, defaulting to false, into expiredLive; called on each email
     * text change.
     */
    private fun updateEmailCheck() {
        expiredInput.value = emailAlertLive.value ?: false
    }
    private fun setSubmitEnabled(enabled: Boolean) {
        submitEnabledInput.value = enabled
    }
    fun setSending(sending: Boolean) {
        sendingInput.value = sending
    }
    /**
     * A positive check also clears any typed code and marks it incomplete, so a new code must be
     * entered. Those two updates go through postValue, so they land after emailCheck is set.
     */
    fun setEmailCheckOk(ok: Boolean) {
        emailCheckInput.value = ok
        if (ok) {
            codeInput.postValue("")
            codeCompleteInput.postValue(false)
        }
    }
    fun setLastAuthResponse(response: BaseResponse?) {
        lastAuthResponse = response
    }
    fun setLastResponse(response: BaseResponse?) {
        lastResponse = response
    }
    /**
     * Only steps 0 to 2 have validity flags; any other step number is ignored.
     */
    fun setStepChecked(step: Int, checked: Boolean) {
        when (step) {
            0 -> nameValidInput.value = checked
            1 -> emailValidInput.value = checked
            2 -> codeValidInput.value = checked
        }
    }
    /**
     * A code counts as complete at four or more characters, so "123" is incomplete and "1234" is
     * complete. Each edit also drops the previous confirm response and the sending flag.
     */
    fun onCodeTextChanged(s: Editable) {
        lastAuthResponse = null
        codeInput.value = s.toString()
        val hasText = s.isNotEmpty()
        val enough = s.length >= 4
        codeCompleteInput.value = hasText && enough
        setSending(false)
    }
    /**
     * Field 0 resets the name and field 1 the email; any other value only clears the view's text.
     */
    fun clearInput(field: Int, view: EditText) {
        view.setText("")
        when (field) {
            0 -> {
                nameInput.value = ""
                nameAlertInput.value = false
            }
            1 -> {
                emailInput.value = ""
                emailAlertInput.value = false
            }
        }
    }
    // Steps 0..4 toggle a single agreement; step 5 toggles all of them at once.
    fun toggleStep(step: Int) {
        // Step 5 and any other number read allStepsLive, but only 5 changes state below; other
        // numbers only reach the loading update at the end.
        val target = when (step) {
            0 -> step0Live
            1 -> step1Live
            2 -> step2Live
            3 -> step3Live
            4 -> step4Live
            else -> allStepsLive
        }
        // A null value counts as unchecked, so the first toggle of a step checks it.
        val value = target.value ?: false
        val next = !value
        if (step in 0..4) {
            when (step) {
                0 -> step0Input.value = next
                1 -> step1Input.value = next
                2 -> step2Input.value = next
                3 -> step3Input.value = next
                4 -> step4Input.value = next
            }
            stepStates[step] = next
            // Example: with steps 0 to 3 checked, toggling step 4 on leaves no false in the map,
            // so allSteps and submit become true. Unchecking any single step turns both false.
            val all = !stepStates.containsValue(false)
            allStepsInput.value = all
            setSubmitEnabled(all)
        } else if (step == 5) {
            step0Input.value = next
            step1Input.value = next
            step2Input.value = next
            step3Input.value = next
            step4Input.value = next
            allStepsInput.value = next
            stepStates[0] = next
            stepStates[1] = next
            stepStates[2] = next
            stepStates[3] = next
            stepStates[4] = next
            setSubmitEnabled(next)
        }
        // Runs for every step value, including numbers that changed nothing.
        loadingInput.value = true
    }
    /**
     * Publishes the raw text first, then sets the alert flag. Empty text clears the error without
     * an alert, a leading whitespace character or a '#' anywhere sets an error string, and
     * anything else is accepted.
     */
    fun validateName(nameText: Editable) {
        nameInput.value = nameText.toString()
        if (nameText.isEmpty()) {
            nameErrorInput.value = ""
            nameAlertInput.value = false
        } else if (nameText.toString().substring(0, 1).run {
                isNotEmpty() && (this == " " || this == "\u3000" || this.matches("""[\u3164\p{Z}]""".toRegex()) || this == "\n" || this == "\t")
            }) {
            nameErrorInput.value = MyApplication.getAppContext().getString(R.string.inputfiled_invaild_first_space)
            nameAlertInput.value = false
        } else if (nameText.toString().contains("#") || Pattern.compile("[\\u0023]").matcher(nameText.toString()).find()) {
            nameErrorInput.value = MyApplication.getAppContext().getString(R.string.inputfiled_invaild_sharp)
            nameAlertInput.value = false
        } else {
            nameErrorInput.value = ""
            nameAlertInput.value = true
        }
    }
    /**
     * Uses the non-member path, so the address is checked locally before the request instead of
     * the countdown limit.
     */
    fun resendCode() {
        if (!AppUtils.isClickAllowed()) return
        loadingInput.value = true
        requestEmailCode(false)
    }
    /**
     * Types 0 and 1 open the web view in mode 12, and types 3 and 4 add the privacyCollect message
     * type; other types do nothing. The intent is published for the view to start.
     */
    fun openPolicy(type: Int) {
        if (!AppUtils.isClickAllowed()) return
        val context = MyApplication.getAppContext()
        when (type) {
            0, 1 -> {
                val intent = Intent(context, DontalkWebViewActivity::class.java)
                intent.putExtra("dontalk_webview_mode", 12)
                intentInput.value = intent
            }
            3, 4 -> {
                val intent = Intent(context, DontalkWebViewActivity::class.java)
                intent.putExtra("dontalk_webview_mode", 12)
                intent.putExtra("policy_msg_type", "privacyCollect")
                intentInput.value = intent
            }
        }
    }
    /**
     * Any edit drops the previous send response and clears the alert view's text, so an error from
     * the last attempt does not stay shown; emailAlert is true for any non-empty text.
     */
    fun onEmailTextChanged(s: Editable, alert: TextView) {
        lastResponse = null
        val visible = s.isNotEmpty()
        emailAlertInput.value = visible
        emailInput.value = s.toString()
        updateEmailCheck()
        if (alert.text.isNullOrEmpty().not()) {
            alert.setText("")
        }
    }
    /**
     * Needs both email and code to be non-empty; otherwise it returns without touching the
     * requesting flag.
     */
    fun confirmEmailCode() {
        val email = emailLive.value ?: return
        if (email.isEmpty()) return
        val code = codeLive.value ?: return
        if (code.isEmpty()) return
        requestingInput.postValue(true)
        // On failure the stored response is cleared and a generic error is shown. On success, ret
        // sets the sending flag, and a true ret stops the countdown and posts verifiedLive.
        val listener = object : IOnRequestListener<BaseResponse> {
            override fun onResult(success: Boolean, data: BaseResponse?) {
                requestingInput.postValue(false)
                if (!success) {
                    setLastAuthResponse(null)
                    setSending(false)
                    emailErrorInput.postValue(MyApplication.getAppContext().getString(R.string.wibeetalk_moim_error_code_unknown))
                    return
                }
                setLastAuthResponse(data)
                setSending(data?.ret == true)
                // Reads back the flag that setSending just set, so verification depends only on
                // data.ret being true.
                if (sendingLive.value == true) {
                    stopTimer()
                    verifiedInput.postValue(true)
                }
            }
        }
        // Mode 2 uses the auth endpoint tagged with the protector type; every other mode, null
        // included, uses the sign-up endpoint.
        if (mode == 2) {
            val body = RequestPostAuthConfirmEmailCode(email, code, FORK_EMAIL_AUTH_TYPE_MOIM_PROTECTOR)
            UserRepository.getInstance().confirmEmailAuthCode(body, listener)
        } else {
            val body = RequestPostSignUpConfirmEmailCode(email, code)
            UserRepository.getInstance().signUpConfirmEmailCode(body, listener)
        }
    }
    /**
     * Member path: gated by the countdown through TimeLimitChecker instead of local address
     * checks.
     */
    fun requestMoimEmailCode() {
        if (!AppUtils.isClickAllowed()) return
        requestEmailCode(true)
    }
    /**
     * isMoimMember picks the pre-check: true consults the remaining countdown, while false
     * validates the address format and rejects the account's own email. Both return early without
     * a request when the email is missing or empty.
     */
    private fun requestEmailCode(isMoimMember: Boolean) {
        val email = emailLive.value ?: return
        if (email.isEmpty()) return
        if (isMoimMember) {
            // With no countdown value yet, the request is skipped silently, so this path needs
            // startTimer to have posted at least one tick.
            val remaining = remainingLive.value ?: return
            val can = TimeLimitChecker.isResendAvailable(remaining)
            if (!can) {
                // A refusal reuses the message that getErrorStringRes maps to code 30019.
                emailSendErrorInput.postValue(MyApplication.getAppContext().getString(getErrorStringRes(30019)))
                return
            }
        } else {
            val ok = Patterns.EMAIL_ADDRESS.matcher(email).matches()
            if (!ok) {
                lastResponse = null
                setEmailCheckOk(false)
                return
            }
            // The signed-in account's own address is refused; an empty account email skips this
            // check.
            val origin = getAccountEmail()
            if (origin.isNotEmpty() && origin == email) {
                lastResponse = null
                setEmailCheckOk(false)
                return
            }
        }
        requestingInput.postValue(true)
        val listener = object : IOnRequestListener<BaseResponse> {
            // Checks run in order, and the first hit posts an error and returns: transport
            // failure, then any server msg, then an error code with non-empty text. Only after all
            // of them does ret decide whether the code was sent.
            override fun onResult(success: Boolean, data: BaseResponse?) {
                requestingInput.postValue(false)
                if (!success) {
                    emailErrorInput.postValue(MyApplication.getAppContext().getString(R.string.wibeetalk_moim_error_code_unknown))
                    return
                }
                val msg = data?.msg
                if (msg.isNullOrEmpty().not()) {
                    emailErrorInput.postValue(msg)
                    return
                }
                if (isMoimMember) {
                    // For members, every error code is mapped through getErrorStringRes and
                    // reported whenever the resolved text is not empty.
                    val errorString = MyApplication.getAppContext().getString(getErrorStringRes(data?.errorCode))
                    if (errorString.isNotEmpty()) {
                        emailSendErrorInput.postValue(errorString)
                        return
                    }
                } else {
                    val errorCode = data?.errorCode
                    // Non-members only have codes 30019 and 30013 reported here; other codes fall
                    // through to the ret check.
                    if (errorCode == 30019 || errorCode == 30013) {
                        val errorString = MyApplication.getAppContext().getString(getErrorStringRes(errorCode))
                        if (errorString.isNotEmpty()) {
                            emailSendErrorInput.postValue(errorString)
                            return
                        }
                    }
                }
                lastResponse = data
                setEmailCheckOk(data?.ret == true)
                // A successful send disables resend, enables confirm and send, and restarts the
                // countdown.
                if (emailCheckLive.value == true) {
                    resendEnabledInput.postValue(false)
                    confirmEnabledInput.postValue(true)
                    startTimer()
                    sendEnabledInput.postValue(true)
                }
                // Clears the previous confirm response and sending flag, so the code error message
                // starts fresh for the new code.
                setLastAuthResponse(null)
                setSending(false)
            }
        }
        if (mode == 2) {
            val body = RequestPostAuthSendEmailCode(email, FORK_EMAIL_AUTH_TYPE_MOIM_PROTECTOR)
            UserRepository.getInstance().sendAuthEmailCode(body, listener)
        } else {
            val body = RequestPostSignUpSendEmailCode(email)
            UserRepository.getInstance().sendSignUpEmailCode(body, listener)
        }
    }
    /**
     * Reuses an existing Timer but cancels its previous task, so calling this twice leaves one
     * active countdown task.
     */
    fun startTimer() {
        if (timer == null) {
            timer = Timer("Timer-auth")
        } else {
            timerTask?.cancel()
        }
        // The task posts the remaining seconds to the main thread once per second.
        timerTask = CountdownTimerTask(System.currentTimeMillis(), object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                remainingInput.value = msg.arg1
                val remaining = remainingLive.value ?: 0
                // At zero or below, the task cancels itself and sending is cleared; at 600 or
                // more, only sending is cleared.
                if (remaining <= 0) {
                    timerTask?.setCancelled(true)
                    timerTask?.cancel()
                    setSending(false)
                    expiredInput.value = false
                } else if (remaining >= 600) {
                    setSending(false)
                }
            }
        })
        // The first tick runs immediately, then one follows every 1000 ms.
        timer?.schedule(timerTask, 0L, 1000L)
    }
    /**
     * Cancelling the Timer discards it for good, so the field is nulled for startTimer to recreate
     * it.
     */
    fun stopTimer() {
        timerTask?.cancel()
        timer?.cancel()
        timer = null
    }
    /**
     * Example: 125 seconds gives 02:05, and a missing value shows 00:00.
     */
    fun formatRemainingTime(): String {
        val total = remainingLive.value ?: 0
        val minutes = total / 60
        val seconds = total % 60
        return String.format("%02d:%02d", minutes, seconds)
    }
    /**
     * Without a stored confirm response, the message depends on the countdown and reports expiry
     * once remaining is 0 or less. Code 30018 means an invalid code, 0 means no error, and any
     * other code gives the generic message.
     */
    fun getErrorMessageRes(): Int {
        val code = lastAuthResponse?.errorCode
        return when {
            code == null -> {
                val remaining = remainingLive.value
                if (remaining != null && remaining <= 0) R.string.signup_time_expired else R.string.empty_string
            }
            code == 30018 -> R.string.sign_up_auth_code_not_vaild
            code == 0 -> R.string.empty_string
            else -> R.string.wibeetalk_moim_error_code_unknown
        }
    }
    /**
     * Null and 0 both mean no error; unlisted codes fall back to the generic error string.
     */
    fun getErrorStringRes(errorCode: Int?): Int {
        if (errorCode == null || errorCode == 0) return R.string.empty_string
        return when (errorCode) {
            30012 -> R.string.talkafe_email_invalid
            30011 -> R.string.talkafe_email_already_join
            30019 -> R.string.sign_up_auth_code_req_not_yet
            30013 -> R.string.sign_up_request_over_alert
            else -> R.string.wibeetalk_moim_error_code_unknown
        }
    }
    /**
     * Stops the countdown so the Timer thread does not outlive the ViewModel.
     */
    override fun onCleared() {
        super.onCleared()
        stopTimer()
    }
    /**
     * Underlines the whole resend label.
     */
    fun getResendText(): SpannableString {
        val text = MyApplication.getAppContext().getString(R.string.moim_membership_certification_resend)
        return SpannableString(text).apply {
            setSpan(UnderlineSpan(), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
    /**
     * Returns an empty string when user info is not loaded or has no account.
     */
    fun getAccountEmail(): String {
        val info = UserRepository.getInstance().userInfoLive.value ?: return ""
        return info.userAccount ?: ""
    }
    /**
     * Order matters: the own-account email is checked first, then empty or malformed text in the
     * field, and only then the server's last send error code. A null text skips the local checks.
     */
    fun getEmailErrorMessageRes(editText: EditText): Int {
        val account = getAccountEmail()
        if (account.isNotEmpty() && account == emailLive.value) {
            return R.string.inputfiled_input_protector_email
        }
        val text = editText.text
        if (text != null) {
            val empty = text.isEmpty()
            if (empty) return R.string.empty_string
            val ok = Patterns.EMAIL_ADDRESS.matcher(text).matches()
            if (!ok) return R.string.talkafe_email_invalid
        }
        return getErrorStringRes(lastResponse?.errorCode)
    }
    /**
     * Types 0, 1, 3 and 4 match those that openPolicy handles; any other type gives an empty
     * string with zero-length spans.
     */
    fun buildPolicyText(type: Int): SpannableString {
        val context = MyApplication.getAppContext()
        val ret: String = when (type) {
            0 -> context.getString(R.string.protector_verify_service_policy1)
            1 -> context.getString(R.string.protector_verify_service_policy2)
            3 -> context.getString(R.string.protector_verify_private_policy1)
            4 -> context.getString(R.string.protector_verify_private_policy2)
            else -> ""
        }
        return SpannableString(ret).apply {
            setSpan(UnderlineSpan(), 0, ret.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(context, R.color.clr_bk_30)
                ), 0, ret.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }
}
