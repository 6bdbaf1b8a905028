/*
 * Runs a screen where a name and email are entered, a code is sent to that email and confirmed,
 * and policies are agreed before a mode-specific finish. Policies come from saved state or, when
 * none were passed, from a loader chosen by mode, and a failed load offers a limited retry.
 * sendEmailCode requests a code and starts a one-second countdown on a shared Timer whose ticks
 * land in remainSeconds. onNext confirms the entered code and, on success, calls submit, which
 * emits a Next event, updates a moim membership or posts a policy agreement. Results reach the UI
 * through toast, alert and event LiveData, and cancelTimers stops the countdown on success and in
 * onCleared.
 */
package com.soldeno.lysn.authentication.protector

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Base64
import android.util.Patterns
import android.widget.EditText
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.soldeno.lysn.R
import com.soldeno.lysn.authentication.policy.data.Policy
import com.soldeno.lysn.data.model.api.BaseResponse
import com.soldeno.lysn.data.model.api.FORK_EMAIL_AUTH_TYPE_MOIM_PROTECTOR
import com.soldeno.lysn.data.model.api.FORK_EMAIL_AUTH_TYPE_PROTECTOR
import com.soldeno.lysn.data.model.api.IOnRequestListener
import com.soldeno.lysn.data.model.api.RequestPostAuthConfirmEmailCode
import com.soldeno.lysn.data.model.api.RequestPostAuthSendEmailCode
import com.soldeno.lysn.data.model.api.RequestPostUserPolicyAgreement
import com.soldeno.lysn.data.model.api.ResponsePostUserPolicyAgreement
import com.soldeno.lysn.domains.ErrorCode
import com.soldeno.lysn.moim.domain.MembershipInfo
import com.soldeno.lysn.userobject.UserInfoManager
import common.ApiCallbacks
import common.AppContextProvider
import common.AuthTimerTask
import common.BaseViewModel
import common.DialogInfo
import common.ExtraKeys
import common.LiveDataUtils
import common.MoimMembershipManager
import common.MoimPolicyLoader
import common.PolicyData
import common.PolicyErrorType
import common.PolicyEvent
import common.PolicyItem
import common.PolicyLoadResult
import common.PolicyLoader
import common.ProtectorMode
import common.ProtectorPolicyLoader
import common.UserRepository
import java.nio.charset.StandardCharsets
import java.util.Timer
import java.util.regex.Pattern
import javax.inject.Inject
import kotlinx.coroutines.launch

class ProtectorVerifyEmailViewModelImpl @Inject constructor(
    private val savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    // number of policy list requests made so far
    private var policyRequestCount = 0
    /**
     * The countdown task currently scheduled on authTimer; sendEmailCode cancels it before
     * scheduling a replacement, so this code keeps at most one task running at a time.
     */
    internal var initTimerTask: AuthTimerTask? = null
    /**
     * Created lazily by the first successful code request and reused by later ones. cancelTimers
     * sets it back to null, so the next request builds a new Timer, because a cancelled
     * java.util.Timer rejects new tasks.
     */
    internal var authTimer: Timer? = null
    /**
     * showPolicyError compares this to policyRequestCount, which is incremented before each load,
     * so at most four loads happen in total.
     */
    private val maxPolicyRequestCount: Int = 3

    val isNameFocused = MutableLiveData<Boolean>(false)
    val isEmailFocused = MutableLiveData<Boolean>(false)
    val verified = MutableLiveData<Boolean>(false)
    /**
     * Null when the saved state has no mode. In that case policyLoader falls back to
     * ProtectorPolicyLoader and submit takes its else branch.
     */
    val mode: MutableLiveData<ProtectorMode?> = MutableLiveData(savedStateHandle.get<ProtectorMode>(KEY_MODE))
    val sendButtonColor = MutableLiveData<Int>(2131099699)
    val protectorName = MutableLiveData<String>("")
    val protectorEmail = MutableLiveData<String>("")
    /**
     * Recomputed whenever the name or its focus flag changes, through isNameDeleteBtnVisible.
     */
    val nameDeleteBtnVisible: MutableLiveData<Boolean> =
        LiveDataUtils.combine(listOf(protectorName, isNameFocused), this::isNameDeleteBtnVisible, false)
    val emailDeleteBtnVisible: MutableLiveData<Boolean> =
        LiveDataUtils.combine(listOf(protectorEmail, isEmailFocused), this::isEmailDeleteBtnVisible, false)

    /**
     * Error text for the name field, recomputed on every change to protectorName; an empty string
     * means no error.
     */
    val nameError: MediatorLiveData<String> = MediatorLiveData<String>().also { mediator ->
        mediator.value = ""
        mediator.addSource(protectorName) { text ->
            if (text.isNotEmpty()) {
                // Only the first character is checked for blanks. For example, " Ab" fails here,
                // while "A b" moves on to the '#' check.
                val first = text.substring(0, 1)
                // a name may not start with a blank character
                if (first == " " || Regex("[\\u3164\\p{Z}]").matches(first) || first == "\n" || first == "\t") {
                    mediator.value = AppContextProvider.get().getString(2131756073)
                    return@addSource
                }
                // Both checks must miss for the name to be clean. For example, "Ab" clears the
                // error, while "Ab#1" falls through to the second message.
                if (!text.contains("#", false) && !Pattern.compile("[\\u0023]").matcher(text).find()) {
                    mediator.value = ""
                    return@addSource
                }
                mediator.value = AppContextProvider.get().getString(2131756074)
                return@addSource
            }
            mediator.value = ""
        }
    }

    val emailError = MutableLiveData<String>("")
    val authCode = MutableLiveData<String>("")

    /**
     * Cleared on every edit of authCode, so an error from a rejected code disappears as soon as
     * the user types again.
     */
    val authCodeError: MediatorLiveData<String> = MediatorLiveData<String>().also { mediator ->
        mediator.value = ""
        mediator.addSource(authCode) { mediator.value = "" }
    }

    val authCodeInputEnabled = MutableLiveData<Boolean>(false)
    val remainSeconds = MutableLiveData<Int>(0)
    private val _moveFocusToCode = MutableLiveData<Boolean>()
    val moveFocusToCode: LiveData<Boolean> = _moveFocusToCode
    private val _toastMessage = MutableLiveData<String>()
    val toastMessage: LiveData<String> = _toastMessage
    private val _alert = MutableLiveData<DialogInfo>()
    val alert: LiveData<DialogInfo> = _alert
    val isResendMode = MutableLiveData<Boolean>()
    /**
     * Re-evaluated through nextCheck whenever the name, email, code or policy list changes.
     */
    val nextEnabled: MediatorLiveData<Boolean> = LiveDataUtils.combine(
        listOf(protectorName, protectorEmail, authCode, policyItems), this::nextCheck, false
    )

    /**
     * Defaults to 0 when the saved state has no moim index.
     */
    val moimIdx: Long = savedStateHandle.get<Long>(ExtraKeys.MOIM_IDX) ?: 0L

    /**
     * Property initializers run in text order, so mode and moimIdx are already set here. Both moim
     * modes load policies for moimIdx; every other mode, including null, uses
     * ProtectorPolicyLoader.
     */
    internal var policyLoader: PolicyLoader = when (mode.value) {
        ProtectorMode.MODE_MOIM_FINISHED_SEND_DATA, ProtectorMode.MODE_MOIM_REQUEST_UPDATE -> MoimPolicyLoader(moimIdx)
        else -> ProtectorPolicyLoader()
    }

    private var membershipInfo: MembershipInfo? = null

    /**
     * This block runs after all the property initializers above, so policyLoader and the LiveData
     * already exist when loadPolicies is called.
     */
    init {
        initModeSubtitle()
        // A missing or unreadable policy array yields an empty list instead of throwing, and an
        // empty list triggers a network load below.
        policyItems.value = runCatching {
            val policies = savedStateHandle.get<Array<Policy>>(KEY_KID_POLICY_LIST)
            // The colour argument depends on whether exactly one policy was passed; loadPolicies
            // makes the same choice for loaded policies.
            val isSingle = policies != null && policies.size == 1
            policies?.map { policy ->
                PolicyItem(policy, false, if (isSingle) 2131099699 else 2131099704)
            } ?: emptyList()
        }.getOrDefault(emptyList())
        if (policyItems.value.isNullOrEmpty()) {
            loadPolicies()
        }
    }

    private fun initModeSubtitle() {
        val item = savedStateHandle.get<String>(KEY_SUB_TITLE_DESCRIPTION)
        subtitle.value = item ?: AppContextProvider.get().getString(R.string.p_protector_desc_subtitle)
        if (savedStateHandle.get<ProtectorMode>(KEY_MODE) == ProtectorMode.MODE_MOIM_REQUEST_UPDATE) {
            // membershipInfo is only filled in this mode. submit copies the name and email into it
            // before updating the membership.
            this.membershipInfo = savedStateHandle.get<MembershipInfo>(KEY_MEMBERSHIP_INFO)
        }
    }

    private fun loadPolicies() {
        isLoading.value = true
        // Counted before the request starts, so the first failure sees a count of 1 in
        // showPolicyError.
        policyRequestCount++
        viewModelScope.launch {
            // Each emitted result clears the loading flag. A Success replaces the policy list and
            // may replace the subtitle; a Failure shows the retry dialog, plus a toast for server
            // errors.
            policyLoader.load().collect { result ->
                isLoading.value = false
                if (result is PolicyLoadResult.Success) {
                    val isSingle = result.policies.size == 1
                    updatePolicies(
                        PolicyData(result.policies, result.agreedIds?.toMutableList()),
                        if (isSingle) 2131099699 else 2131099704
                    )
                    val text = result.subtitle
                    if (text != null) {
                        subtitle.value = text
                    }
                } else if (result is PolicyLoadResult.Failure) {
                    showPolicyError(result.message)
                    if (result.errorType == PolicyErrorType.IN_SERVER_ERROR) {
                        _toastMessage.postValue(
                            result.message ?: AppContextProvider.get().getString(R.string.desc_login_error_suspend)
                        )
                    }
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Stops the countdown so its Timer thread does not outlive the ViewModel.
        cancelTimers()
    }

    private fun cancelTimers() {
        // Cancels the task first, then the Timer, and nulls both so the next successful send
        // starts from a fresh Timer.
        initTimerTask?.cancel()
        authTimer?.cancel()
        authTimer = null
        initTimerTask = null
    }

    /**
     * Builds the message shown under the code field when confirmation fails.
     */
    private fun getErrorText(errorCode: Int?): String {
        val remainSec = remainSeconds.value
        // Once the countdown has reached zero, the expiry text wins over any server error code.
        if (remainSec != null && remainSec <= 0) {
            return AppContextProvider.get().getString(2131756929)
        }
        var message = AppContextProvider.get().getString(when {
            errorCode == null || errorCode == 0 -> R.string.desc_an_error_has_occurred
            // For example, error code 30018 maps to the wrong-code text, while 5 falls to the else
            // text.
            errorCode == 30018 -> R.string.desc_authenticationnumber_is_not_correct
            else -> R.string.desc_login_error_suspend
        })
        // A message that starts with this four-character prefix has the prefix dropped and the
        // rest passed through decryptString.
        if (message.startsWith("%-*\"")) {
            val messageArray = arrayOfNulls<Any>(1)
            decryptString(message.substring(4), messageArray)
            message = (messageArray[0] as String).intern()
        }
        return message
    }

    /**
     * Sends the email and code for server confirmation and does nothing if either is empty. A
     * response with ret true goes on to submit; any other response sets authCodeError.
     */
    override fun onNext() {
        val email = protectorEmail.value
        if (email.isNullOrEmpty()) return
        val code = authCode.value
        if (code.isNullOrEmpty()) return
        isLoading.postValue(true)
        val listener = object : IOnRequestListener<BaseResponse> {
            override fun onResult(isSuccess: Boolean, response: BaseResponse?) {
                isLoading.postValue(false)
                // A transport failure shows a toast and leaves the code error untouched.
                if (!isSuccess) {
                    _toastMessage.postValue(AppContextProvider.get().getString(R.string.desc_login_error_suspend))
                    return
                }
                if (response != null && response.ret == true) {
                    submit()
                    return
                }
                authCodeError.postValue(getErrorText(response?.errorCode))
            }
        }
        // Only MODE_MOIM_FINISHED_SEND_DATA uses the moim auth type, and sendEmailCode picks it
        // the same way, so the send and confirm requests agree.
        val authType = if (mode.value == ProtectorMode.MODE_MOIM_FINISHED_SEND_DATA)
            FORK_EMAIL_AUTH_TYPE_MOIM_PROTECTOR else FORK_EMAIL_AUTH_TYPE_PROTECTOR
        val request = RequestPostAuthConfirmEmailCode(email, code, authType)
        UserRepository.getInstance().api.write(request).enqueue(ApiCallbacks.ListenerCallback(listener))
    }

    fun sendEmailCode(includeEmail: Boolean) {
        val email = protectorEmail.value
        if (email.isNullOrEmpty()) return
        // When includeEmail is true, only the request cooldown is checked; otherwise the email
        // format is checked and the user's own account is rejected.
        if (includeEmail) {
            // a new code may not be requested during the first minute of the 600 second limit
            val remainSec = remainSeconds.value
            // remainSeconds counts down from the 600-second limit. For example, with 560 left, 600
            // - 560 = 40 ≤ 60, so the alert is shown; before any countdown, the value is 0 and 600
            // > 60 lets the request through.
            if (remainSec != null && 600 - remainSec <= 60) {
                _alert.postValue(DialogInfo(messageResId = getErrorResId(30019)))
                return
            }
        } else {
            if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                emailError.postValue(AppContextProvider.get().getString(2131757002))
                authCodeInputEnabled.postValue(false)
                return
            }
            val myAccount = UserRepository.getInstance().myUserInfo.value?.userAccount ?: ""
            if (myAccount.isNotEmpty() && myAccount == email) {
                emailError.postValue(AppContextProvider.get().getString(2131756071))
                authCodeInputEnabled.postValue(false)
                return
            }
        }
        isLoading.postValue(true)
        val listener = object : IOnRequestListener<BaseResponse> {
            override fun onResult(isSuccess: Boolean, it: BaseResponse?) {
                isLoading.postValue(false)

                if (!isSuccess || it == null) {
                    _alert.postValue(DialogInfo(messageResId = 2131755724))
                    return
                }

                // A non-empty server message is shown as a toast and ends handling, so no
                // countdown starts in that case.
                val msg = it.msg
                if (msg != null && msg.isNotEmpty()) {
                    _toastMessage.postValue(msg)
                    return
                }
                var message = AppContextProvider.get().getString(getErrorResId(it.errorCode))
                if (message.startsWith("%-*\"")) {
                    val messageArray = arrayOfNulls<Any>(1)
                    decryptString(message.substring(4), messageArray)
                    message = (messageArray[0] as String).intern()
                }

                // The mapped message becomes a blocking alert when includeEmail is true or for
                // codes 30019 and 30013; in every other case it goes to emailError.
                if (message.isNotEmpty() && (includeEmail || it.errorCode == 30019 || it.errorCode == 30013)) {
                    _alert.postValue(DialogInfo(message = message))
                    return
                }

                emailError.postValue(message)
                if (it.ret == true) {
                    verified.postValue(true)
                    if (authTimer == null) {
                        authTimer = Timer("Timer-auth")
                    } else {
                        // Cancels the previous countdown so that only one task updates
                        // remainSeconds.
                        initTimerTask?.cancel()
                    }
                    val startTime = System.currentTimeMillis()
                    // This handler runs on the main looper, so it may set remainSeconds.value
                    // directly. It takes msg.arg1 as the remaining seconds.
                    val handler = object : Handler(Looper.getMainLooper()) {
                        override fun handleMessage(msg: Message) {
                            super.handleMessage(msg)
                            remainSeconds.value = msg.arg1
                            val remainSec = remainSeconds.value
                            // At zero or below, the task is marked stopped and cancelled, and the
                            // expiry text is shown. getErrorText will keep returning that text
                            // while remainSeconds stays at or below 0.
                            if (remainSec == null || remainSec <= 0) {
                                initTimerTask?.isStopped = true
                                authCodeError.postValue(AppContextProvider.get().getString(2131756929))
                                initTimerTask?.cancel()
                            }
                        }
                    }
                    val task = AuthTimerTask(startTime, handler)
                    initTimerTask = task
                    // Runs immediately and then every 1000 ms on the Timer's own thread.
                    authTimer?.schedule(task, 0L, 1000L)
                    _moveFocusToCode.postValue(true)
                    isResendMode.postValue(true)
                    authCodeInputEnabled.postValue(true)
                    sendButtonColor.postValue(2131099704)
                } else {
                    sendButtonColor.postValue(2131099699)
                }
                // Any previous code error is cleared on every path that gets past the early
                // returns above.
                authCodeError.postValue("")
            }
        }
        val authType = if (mode.value == ProtectorMode.MODE_MOIM_FINISHED_SEND_DATA)
            FORK_EMAIL_AUTH_TYPE_MOIM_PROTECTOR else FORK_EMAIL_AUTH_TYPE_PROTECTOR
        val request = RequestPostAuthSendEmailCode(email, authType)
        UserRepository.getInstance().api.read(request).enqueue(ApiCallbacks.ListenerCallback(listener))
    }

    /**
     * Requires a non-empty name and email, then finishes according to mode. Timers are cancelled
     * only once the step has succeeded.
     */
    private fun submit() {
        val email = protectorEmail.value
        if (email.isNullOrEmpty()) return
        val name = protectorName.value
        if (name.isNullOrEmpty()) return
        when (mode.value) {
            ProtectorMode.MODE_MOIM_FINISHED_SEND_DATA, ProtectorMode.MODE_JOIN -> {
                cancelTimers()
                // These two modes end locally and pass the agreed policy IDs on to the next step
                // through the event.
                event.postValue(PolicyEvent.Next(getAgreedPolicyIds()))
            }
            ProtectorMode.MODE_MOIM_REQUEST_UPDATE -> {
                isLoading.value = true
                val manager = MoimMembershipManager.getInstance()
                val context = AppContextProvider.get()
                val myUserIdx = UserInfoManager.inst().myUserIdx
                // If membershipInfo was never loaded, info is null and the update is sent without
                // the new name and email.
                val info = membershipInfo?.also {
                    it.protectorName = name
                    it.protectorEmail = email
                }
                manager.updateMembership(context, moimIdx, myUserIdx, info, getAgreedPolicyIds(), "ENTER",
                    object : MoimMembershipManager.OnMembershipListener {
                        override fun onResult(result: MembershipInfo?, errorCode: Int) {
                            isLoading.postValue(false)
                            // Success requires both a result and error code 0. Anything else shows
                            // a toast built from the error code.
                            if (result != null && errorCode == 0) {
                                cancelTimers()
                                // The dialog cannot be dismissed, so the screen finishes only when
                                // the user confirms.
                                _alert.postValue(DialogInfo(
                                    messageResId = 2131755464,
                                    onConfirm = { event.postValue(PolicyEvent.Finish()) },
                                    cancelable = false
                                ))
                                return
                            }
                            _toastMessage.postValue(ErrorCode.getErrorMessage(AppContextProvider.get(), errorCode, null))
                        }
                    })
            }
            else -> {
                isLoading.value = true
                // The agreed policy IDs are sent together with the name and email.
                val agreement = RequestPostUserPolicyAgreement(getAgreedPolicyIds(), 1, name, email)
                UserRepository.getInstance().postUserPolicyAgreement(agreement,
                    object : IOnRequestListener<ResponsePostUserPolicyAgreement> {
                        override fun onResult(isSuccess: Boolean, response: ResponsePostUserPolicyAgreement?) {
                            isLoading.postValue(false)
                            if (isSuccess) {
                                val ageStatus = response?.ageStatus
                                // The returned age status is written into the in-memory user and
                                // then saved through the repository.
                                if (ageStatus != null) {
                                    UserInfoManager.inst().myUserInfo.ageStatus = ageStatus
                                    val repository = UserRepository.getInstance()
                                    val myUserInfo = UserInfoManager.inst().myUserInfo
                                    repository.saveUser(myUserInfo)
                                }
                                cancelTimers()
                                _alert.postValue(DialogInfo(
                                    messageResId = 2131755464,
                                    onConfirm = { event.postValue(PolicyEvent.Finish()) },
                                    cancelable = false
                                ))
                                return
                            }
                            // On failure, the server message is preferred and a fixed string is
                            // used when it is null.
                            val fallback = AppContextProvider.get().getString(2131755724)
                            val msg = response?.msg ?: fallback
                            _alert.postValue(DialogInfo(message = msg))
                        }
                    })
            }
        }
    }

    private fun isEmailDeleteBtnVisible(): Boolean {
        val email = protectorEmail.value
        return !email.isNullOrEmpty() && isEmailFocused.value == true
    }

    private fun isNameDeleteBtnVisible(): Boolean {
        val name = protectorName.value
        return !name.isNullOrEmpty() && isNameFocused.value == true
    }

    /**
     * For example, with a name, an email and all required policies agreed, the code "123" keeps
     * Next disabled and "1234" enables it.
     */
    private fun nextCheck(): Boolean {
        if (protectorName.value.isNullOrEmpty() || protectorEmail.value.isNullOrEmpty()) {
            return false
        }
        if (!BaseViewModel.isAllRequiredAgreed(policyItems.value ?: emptyList())) {
            return false
        }
        val code = authCode.value
        return code != null && code.length >= 4
    }

    private fun showPolicyError(message: String?) {
        val dialog = DialogInfo()
        // Retry is offered while the count is at most 3: loads one to three can be retried after
        // failing, and a fourth failed load gets no retry button.
        val canRetry = policyRequestCount <= maxPolicyRequestCount
        if (!message.isNullOrEmpty()) {
            dialog.message = message
        } else {
            // The string resource is used only when the failure carries no message of its own; it
            // differs by whether a retry is still allowed.
            dialog.messageResId = if (canRetry) 2131757042 else 2131757041
        }
        if (canRetry) {
            dialog.confirmTextResId = 2131756471
            dialog.onConfirm = { loadPolicies() }
        }
        // The dialog is made non-cancelable; where retry is allowed, its confirm action starts
        // loadPolicies again.
        dialog.cancelable = false
        _alert.postValue(dialog)
    }

    companion object {
        private const val KEY_MODE = "mode"
        private const val KEY_SUB_TITLE_DESCRIPTION = "sub_title_description"
        private const val KEY_MEMBERSHIP_INFO = "membershipInfo"
        private const val KEY_KID_POLICY_LIST = "kid_policy_list"

        @JvmStatic
        fun clearText(editText: EditText) {
            // Any exception thrown by setText is swallowed.
            runCatching {
                editText.setText("")
            }
        }

        /**
         * Maps a server error code to a string resource; null and 0 share one entry, and unknown
         * codes fall to the else entry.
         */
        private fun getErrorResId(errorCode: Int?): Int {
            return when {
                errorCode == null || errorCode == 0 -> R.string.desc_an_error_has_occurred
                errorCode == 30012 -> 2131757002
                errorCode == 30011 -> 2131757001
                errorCode == 30013 -> 2131756922
                errorCode == 30019 -> 2131756915
                else -> R.string.desc_login_error_suspend
            }
        }

        // decodes an encoded resource string: base64, reversed, xor with a fixed byte
        private fun decryptString(str: String, resultOut: Array<Any?>) {
            val byteArray: ByteArray = Base64.decode(str, Base64.DEFAULT)
            val invB = ByteArray(byteArray.size)
            // Output byte i is taken from input byte size - 1 - i, so the decoded bytes come out
            // in reverse order.
            for (i in byteArray.indices) {
                invB[i] = ((byteArray[byteArray.size - i - 1]).toInt() xor 0x53).toByte()
            }
            resultOut[0] = String(invB, StandardCharsets.UTF_8)
        }
    }
}
