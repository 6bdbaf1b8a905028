/*
 * Runs the email verification-code screen for three account flows, chosen by an integer type.
 * Every piece of UI state is exposed as read-only LiveData backed by a private mutable field.
 * After setAuthType picks the flow, sendAuthCode or resendAuthCode check the network and route by
 * type either to an account-status request or to a password email-code request. A successful send
 * clears the code input, starts a one-second countdown on a shared Timer and enables code entry,
 * and confirmAuth then routes the typed code to the matching confirm request. The last send and
 * confirm responses are kept in two fields, so validateEmail and getCodeErrorRes can map their
 * error codes to string resources; onCleared stops the countdown.
 */
package com.soldeno.lysn.authentication

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.UnderlineSpan
import android.util.Patterns
import android.widget.EditText
import android.widget.TextView

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.tordanex.bubble.playm.R
import com.soldeno.lysn.AppUtils
import com.soldeno.lysn.MyApplication
import com.soldeno.lysn.authentication.signup.email.TimeLimitChecker
import com.soldeno.lysn.data.model.api.BaseResponse
import com.soldeno.lysn.data.model.api.IOnRequestListener
import com.soldeno.lysn.data.model.api.RequestPostConfirmEmail
import com.soldeno.lysn.data.model.api.RequestPostPasswordConfrimEmailCode
import com.soldeno.lysn.data.model.api.RequestPostPasswordSendEmailCode
import com.soldeno.lysn.moim.repository.UserRepository

import java.util.Timer
import java.util.TimerTask

class AuthViewModel : ViewModel() {

    // region Property
    private var timer: Timer? = null
    /**
     * Holds the countdown task that is currently scheduled. Each startTimer call replaces it and
     * cancels the previous task before scheduling the new one.
     */
    var timerTask: CountdownTimerTask? = null
        private set

    /**
     * Holds the last confirm response, which getCodeErrorRes reads. It is set by both confirm
     * callbacks and cleared when the code text changes or after a send, so an old error is not
     * shown for a new code.
     */
    private var codeResponse: BaseResponse? = null
    /**
     * Holds the last send response, whose errorCode validateEmail maps to a message. It is cleared
     * whenever the email text changes or a first send fails the local format check.
     */
    private var emailResponse: BaseResponse? = null

    // 이메일 입력 값
    private val _emailInput: MutableLiveData<String> = MutableLiveData("")
    /**
     * Starts as an empty string, so send and confirm calls return early until the email is typed
     * or prefilled by showAuthTypeNotice.
     */
    val emailInputLive: LiveData<String> = _emailInput

    // 안내 표시 상태
    private val _noticeVisible: MutableLiveData<Boolean> = MutableLiveData()
    val noticeVisibleLive: LiveData<Boolean> = _noticeVisible

    // 이메일 유효성 상태
    private val _emailValid: MutableLiveData<Boolean> = MutableLiveData()
    val emailValidLive: LiveData<Boolean> = _emailValid

    // 인증코드 입력 값
    private val _codeInput: MutableLiveData<String> = MutableLiveData()
    val codeInputLive: LiveData<String> = _codeInput

    // 메일 인증 버튼 상태
    private val _codeSendEnabled: MutableLiveData<Boolean> = MutableLiveData()
    val codeSendEnabledLive: LiveData<Boolean> = _codeSendEnabled

    // 인증코드 입력 활성화 상태
    private val _verifyEnabled: MutableLiveData<Boolean> = MutableLiveData()
    val verifyEnabledLive: LiveData<Boolean> = _verifyEnabled

    // 오류 메시지
    private val _errorMessage: MutableLiveData<String?> = MutableLiveData()
    val errorMessageLive: LiveData<String?> = _errorMessage

    // 계정 타입
    private val _authType: MutableLiveData<Int> = MutableLiveData()
    val authTypeLive: LiveData<Int> = _authType

    // 로딩 상태
    private val _loadingState: MutableLiveData<Boolean> = MutableLiveData()
    val loadingStateLive: LiveData<Boolean> = _loadingState

    // 경고창 메시지
    private val _alertMessage: MutableLiveData<String> = MutableLiveData()
    val alertMessageLive: LiveData<String> = _alertMessage

    // 결과 성공 여부
    private val _resultSuccess: MutableLiveData<Boolean> = MutableLiveData()
    val resultSuccessLive: LiveData<Boolean> = _resultSuccess

    // 남은 시간 초
    private val _remainingSeconds: MutableLiveData<Int> = MutableLiveData()
    /**
     * Stays null until the first countdown tick arrives. While it is null, resend requests return
     * without any message and getCodeErrorRes never reports expiry.
     */
    val remainingSecondsLive: LiveData<Int> = _remainingSeconds

    // 암호 변경이 준비되었습니다.
    private val _passwordChangeReady: MutableLiveData<Boolean> = MutableLiveData()
    val passwordChangeReadyLive: LiveData<Boolean> = _passwordChangeReady

    // 인증 완료 여부
    private val _confirmDone: MutableLiveData<Boolean> = MutableLiveData()
    val confirmDoneLive: LiveData<Boolean> = _confirmDone

    // 제출 버튼 상태
    private val _submitEnabled: MutableLiveData<Boolean> = MutableLiveData()
    val submitEnabledLive: LiveData<Boolean> = _submitEnabled

    // 프로세스 완료 플래그
    private val _passwordFlowDone: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * showAuthTypeNotice sets this true only for type 1, and a completed send in that flow turns
     * it off. onAlertTextChanged copies it into the notice visibility while the email field has
     * text.
     */
    val passwordFlowDoneLive: LiveData<Boolean> = _passwordFlowDone

    // 진행 표시줄 표시됨 상태
    private val _progressVisible: MutableLiveData<Boolean> = MutableLiveData()
    val progressVisibleLive: LiveData<Boolean> = _progressVisible

    // 코드 전송 성공 여부
    private val _successFlag: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * setResultSuccess writes this with setValue, so the send callbacks can read it on the very
     * next line to decide whether to start the timer.
     */
    val successFlagLive: LiveData<Boolean> = _successFlag
    // endregion

    // region Private Function
    /**
     * 계정 타입에 따라 안내 문구를 갱신합니다.
     * 타입: 0 - 계정, 1 - 비밀번호 찾기, 2 - 비밀번호 변경
     */
    private fun showAuthTypeNotice() {
        val context = MyApplication.getAppContext()
        // Each branch sets passwordFlowDone and the alert text, then either prefills the email or
        // signals resultSuccess. A null type, or any type other than 0, 1 or 2, leaves all state
        // untouched.
        authTypeLive.value?.let {
            when (it) {
                2 -> {
                    _passwordFlowDone.value = false
                    _alertMessage.value =
                        context.getString(R.string.need_email_verification_for_change_password)
                    // Prefills the field with the logged-in account's email, or with an empty
                    // string when no user info is cached.
                    _emailInput.value = getCurrentUserEmail()
                }

                1 -> {
                    // Unlike types 0 and 2, this flow does not prefill the email; it turns on the
                    // typing notice and posts resultSuccess immediately.
                    _passwordFlowDone.value = true
                    _alertMessage.value =
                        context.getString(R.string.dontalk_dontalk_account_login_forgot_password_input_notice)
                    _resultSuccess.postValue(true)
                }

                0 -> {
                    _passwordFlowDone.value = false
                    _alertMessage.postValue(
                        context.getString(R.string.need_email_verification_for_account_service)
                    )
                    _emailInput.value = getCurrentUserEmail()
                }
            }
        }
    }

    /**
     * 계정 타입별 인증번호 확인
     */
    private fun confirmByAuthType() {
        // A null or unrecognised type confirms nothing.
        authTypeLive.value?.let {
            when (it) {
                0 -> confirmEmail()
                1, 2 -> confirmPasswordCode()
            }
        }
    }

    /**
     * 이메일 인증번호 확인
     */
    private fun confirmEmail() {
        val input = codeInputLive.value
        // An empty code sends no request and leaves the loading state unchanged.
        if (input.isNullOrEmpty()) return
        _loadingState.postValue(true)
        val request = RequestPostConfirmEmail(input)
        UserRepository.getInstance().confirmEmail(request, object : IOnRequestListener<BaseResponse> {
            override fun onResult(flag: Boolean, responseBase: BaseResponse?) {
                _loadingState.postValue(false)
                // Stored before the outcome is checked, so getCodeErrorRes reflects this response
                // even when ret is false.
                setCodeResponse(responseBase)
                // If the call succeeds but ret is not true, progress is left as it was and only
                // the stored error code changes.
                if (flag) {
                    if (responseBase?.ret == true) {
                        setProgressVisible(true)
                        // Type 2 moves on to password change; any other type, including null,
                        // marks confirmation done.
                        when (authTypeLive.value) {
                            2 -> _passwordChangeReady.postValue(true)
                            else -> _confirmDone.postValue(true)
                        }
                    }
                } else {
                    setProgressVisible(false)
                }
            }
        })
    }

    /**
     * 이메일로 계정 인증 보내기/다시보내기
     * 인증 보내는 조건 - 네트워크, 이메일 주소 유효
     * 재발송 조건 - 네트워크, 남은 시간
     * @param isResend 재발송 구분
     */
    private fun sendEmailAuthCode(isResend: Boolean) {
        val context = MyApplication.getAppContext()
        val email = emailInputLive.value
        if (email.isNullOrEmpty()) return
        if (isResend) { // 재전송 분기
            // A resend depends on the countdown. If no tick has arrived yet, the request is
            // dropped silently; if TimeLimitChecker rejects the remaining seconds, the 30019
            // message is shown instead.
            remainingSecondsLive.value?.let {
                if (!TimeLimitChecker.isResendAvailable(it)) { // 재전송 불가
                    _errorMessage.postValue(context.getString(getErrorResId(30019)))
                    return
                }
            } ?: return
        } else { // 미 재전송 분기, 클라 이메일 유효성 검증
            // Only a first send checks the address format locally. A bad address clears the
            // previous send response and marks the send failed without contacting the server.
            if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                emailResponse = null
                setResultSuccess(false)
                return
            }
        }
        _loadingState.postValue(true)
        // The account-status request takes neither the email nor the code, so everything below
        // depends only on its response.
        UserRepository.getInstance().loadAccountStatus(object : IOnRequestListener<BaseResponse> {
            override fun onResult(isSuccess: Boolean, responseBase: BaseResponse?) {
                _loadingState.postValue(false)
                // Any non-empty server message is toasted and ends handling here, ahead of every
                // error-code check. In that case no timer starts and the send state is not stored.
                responseBase?.msg?.let {
                    if (it.isNotEmpty()) { // 추가 오류 토스트
                        AppUtils.showToast(context, it)
                        return
                    }
                }
                // On a resend, any error code whose message resolves to non-empty text stops
                // handling. On a first send only 30019 and 30013 can stop it; other codes fall
                // through and are stored for validateEmail.
                if (isResend) { // 오류 텍스트
                    context.getString(getErrorResId(responseBase?.errorCode)).let { text ->
                        if (text.isNotEmpty()) {
                            _errorMessage.postValue(text)
                            return
                        }
                    }
                } else {
                    when (responseBase?.errorCode) {
                        30019, 30013 -> {
                            context.getString(getErrorResId(responseBase.errorCode)).let { text ->
                                if (text.isNotEmpty()) {
                                    _errorMessage.postValue(text)
                                    return
                                }
                            }
                        }
                    }
                }
                setEmailResponse(responseBase)
                // Example: ret true sets successFlag synchronously and clears the code input, and
                // the check below then starts the countdown. A false ret or a null response leaves
                // the timer untouched.
                setResultSuccess(responseBase?.ret == true)
                if (successFlagLive.value == true) {
                    startTimer()
                    // Code entry is enabled only on a first send; a resend keeps whatever state it
                    // already had.
                    if (!isResend) _verifyEnabled.postValue(true)
                }
                // 코드 응답 초기화
                setCodeResponse(null)
                setProgressVisible(false)
                // Every path that reaches this point re-enables the send button, whether the send
                // succeeded or not.
                _codeSendEnabled.postValue(true)
            }
        })
    }

    /**
     * 비밀번호변경 인증번호 체크 (이메일 인증)
     */
    private fun confirmPasswordCode() {
        // Both the email and the code must be present, because this request sends the two
        // together.
        val email = emailInputLive.value
        if (email.isNullOrEmpty()) return
        val code = codeInputLive.value
        if (code.isNullOrEmpty()) return
        _loadingState.postValue(true)
        val request = RequestPostPasswordConfrimEmailCode(email, code)
        UserRepository.getInstance()
            .confirmPasswordEmailCode(request, object : IOnRequestListener<BaseResponse> {
                override fun onResult(isSuccess: Boolean, responseBase: BaseResponse?) {
                    _loadingState.postValue(false)
                    setCodeResponse(responseBase)
                    if (isSuccess) {
                        if (responseBase?.ret == true) {
                            setProgressVisible(true)
                            // Unlike confirmEmail, a confirmed code here always leads to password
                            // change, whatever the stored type is.
                            _passwordChangeReady.postValue(true)
                        }
                    } else {
                        setProgressVisible(false)
                    }
                }
            })
    }

    /**
     * 비밀번호변경 이메일인증 (이메일 인증번호보내기/재전송)
     * @param isResend true - 재전송
     * false - 최초 전송
     */
    private fun sendPasswordCode(isResend: Boolean) {
        val context = MyApplication.getAppContext()
        val email = emailInputLive.value
        if (email.isNullOrEmpty()) return
        if (isResend) { // 재전송 분기
            remainingSecondsLive.value?.let {
                if (!TimeLimitChecker.isResendAvailable(it)) { // 재전송 불가
                    _errorMessage.postValue(context.getString(getErrorResId(30019)))
                    return
                }
            } ?: return
        } else { // 미 재전송 분기, 클라 이메일 유효성 검증
            if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                emailResponse = null
                setResultSuccess(false)
                return
            }
        }
        _loadingState.postValue(true)
        val request = RequestPostPasswordSendEmailCode(email)
        UserRepository.getInstance()
            .sendPasswordEmailCode(request, object : IOnRequestListener<BaseResponse> {
                override fun onResult(isSuccess: Boolean, responseBase: BaseResponse?) {
                    _loadingState.postValue(false)
                    // Here error codes are checked before the server-message toast, the reverse of
                    // the order in sendEmailAuthCode.
                    if (isResend) { // 오류 텍스트
                        val errorRes = getErrorResId(responseBase?.errorCode)
                        context.getString(errorRes).let {
                            if (it.isNotEmpty()) {
                                _errorMessage.postValue(it)
                                return
                            }
                        }
                    } else {
                        when (responseBase?.errorCode) {
                            // On a first send, 30012, 30013 and 30019 show their mapped message;
                            // other codes go on to the toast and store steps.
                            30012, 30013, 30019 -> {
                                context.getString(getErrorResId(responseBase.errorCode)).let {
                                    if (it.isNotEmpty()) {
                                        _errorMessage.postValue(it)
                                        return
                                    }
                                }
                            }

                            // 30015 shows the server's own message as the error text instead of a
                            // mapped resource.
                            30015 -> { // 서버 메시지 표시
                                _errorMessage.postValue(responseBase.msg)
                                return
                            }
                        }
                    }
                    // A non-empty server message still ends handling before the send state is
                    // stored, so no timer starts.
                    responseBase?.msg?.let {
                        if (it.isNotEmpty()) {
                            AppUtils.showToast(context, it)
                            return
                        }
                    }
                    setEmailResponse(responseBase)
                    setResultSuccess(responseBase?.ret == true)
                    if (successFlagLive.value == true) {
                        startTimer()
                        if (!isResend) _verifyEnabled.postValue(true)
                    }
                    // 코드 응답 초기화
                    setCodeResponse(null)
                    setProgressVisible(false)
                    _codeSendEnabled.postValue(true)
                    // In the forgot-password flow, a completed send turns off passwordFlowDone,
                    // which controls the email field and the notice shown while typing it.
                    if (authTypeLive.value == 1) {
                        _passwordFlowDone.postValue(false)
                    }
                }
            })
    }

    /**
     * 타입에 따라 인증번호 요청
     * @param isResend true - 재전송
     * false - 최초 전송
     */
    private fun sendAuthCodeByType(isResend: Boolean) {
        // Types 1 and 2 share the password email-code request.
        authTypeLive.value?.let {
            when (it) {
                0 -> sendEmailAuthCode(isResend)
                1, 2 -> sendPasswordCode(isResend)
            }
        }
    }
    // endregion

    // region Public Function

    // region Email
    /**
     * 이메일 텍스트 감지
     */
    fun onAlertTextChanged(it: Editable, tvDsWarning: TextView) {
        // 이메일 응답 초기화
        emailResponse = null
        // 이메일 입력 값 갱신
        _emailInput.value = it.toString()

        // 안내 표시 상태 갱신
        if (it.isNotEmpty()) {
            // With text present, the notice mirrors passwordFlowDone; while that is still null,
            // the notice keeps its previous value.
            passwordFlowDoneLive.value?.let { isVisible -> _noticeVisible.value = isVisible }
        } else {
            _noticeVisible.value = false
        }

        // 경고 문 제거 분기
        tvDsWarning.text?.let { prevText ->
            if (prevText.isNotEmpty()) {
                // 이전 경고 문 제거 및 이메일 유효성 갱신
                tvDsWarning.text = ""
                // Validity is re-evaluated only when a warning was showing. Even then it only
                // means the field is non-empty, not that the format is correct.
                _emailValid.value = it.isNotEmpty()
            }
        }
    }

    /**
     * 이메일 유효성 검증
     */
    fun validateEmail(editText: EditText): Int {
        // Returns a string resource id, not text. Example: "abc" gives talkafe_email_invalid, and
        // a well-formed address whose last send returned 30011 gives talkafe_email_already_join. A
        // null Editable skips the local checks and goes straight to the stored response.
        val text = editText.text

        // 텍스트가 설정된 경우
        if (text != null) {
            // 이메일이 비어 있음
            if (text.isEmpty()) {
                return R.string.empty_string
            }

            // 이메일 형식이 잘못됨
            if (!Patterns.EMAIL_ADDRESS.matcher(text).matches()) {
                return R.string.talkafe_email_invalid
            }
        }

        // 이메일 응답 오류
        return getErrorResId(emailResponse?.errorCode)
    }
    // endregion

    // region Code
    /**
     * 코드 입력 변경됨
     */
    fun onEmailChanged(it: Editable) {
        // 코드 응답 초기화
        codeResponse = null

        // 코드 업데이트
        _codeInput.value = it.toString()

        // 코드 작성 여부
        _submitEnabled.value = it.toString().isNotEmpty() && it.length >= 4

        // 로딩 화면 안 보이게 설정
        setProgressVisible(false)
    }

    /**
     * Sends no request. With a network connection it only posts confirmDone true; offline it does
     * nothing.
     */
    fun onSendCodeClick() {
        if (!AppUtils.isNetworkAvailable()) return
        _confirmDone.postValue(true)
    }

    /**
     * 인증코드 오류 문구 반환
     */
    fun getCodeErrorRes(): Int {
        // Example: with no stored response and remainingSeconds at 0, this gives
        // signup_time_expired. A stored errorCode of 30018 gives sign_up_auth_code_not_vaild, 0
        // gives empty_string, and any other code gives the unknown-error text.
        val codeResponseErrorCodeNo = codeResponse?.errorCode
        var rtId = R.string.empty_string

        if (codeResponseErrorCodeNo == null) {
            if (remainingSecondsLive.value != null && remainingSecondsLive.value!! <= 0) {
                rtId = R.string.signup_time_expired
            }
        } else {
            rtId = when (codeResponseErrorCodeNo) {
                0 -> R.string.empty_string
                30018 ->     // 인증번호 일치하지 않음
                    R.string.sign_up_auth_code_not_vaild
                else -> R.string.wibeetalk_moim_error_code_unknown
            }
        }
        return rtId
    }
    // endregion

    // region Timer
    /**
     * 타이머 시작
     */
    fun startTimer() {
        // The Timer thread is reused between restarts. Only the old task is cancelled, so the
        // earlier countdown gets no further runs once the new one is scheduled.
        if (timer == null) {
            timer = Timer("Timer-auth")
        } else {
            timerTask?.cancel()
        }

        val now = System.currentTimeMillis()
        // Bound to the main looper, so handleMessage runs on the main thread and can call setValue
        // directly. msg.arg1 is taken as the remaining seconds.
        val resultHandler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                _remainingSeconds.value = msg.arg1
                val remainingSeconds = remainingSecondsLive.value ?: 0
                // 시간이 다 되면 타이머를 취소합니다.
                if (remainingSeconds <= 0) {
                    // Once the count reaches zero or below, the task is cancelled so no further
                    // ticks are scheduled, and progress is hidden.
                    timerTask?.setCancelled(true)
                    timerTask?.cancel()
                    setProgressVisible(false)
                } else if (remainingSeconds >= 600) {
                    // 남은 시간이 10분 이상이면 진행 표시줄 제거
                    setProgressVisible(false)
                }
            }
        }

        val task = CountdownTimerTask(now, resultHandler)
        timerTask = task
        // Runs first with no delay and then every 1000 ms.
        timer?.schedule(task, 0, 1000)
    }

    /**
     * 타이머 중단
     */
    fun stopTimer() {
        timerTask?.cancel()
        timer?.cancel()
        // Nulling the field makes the next startTimer create a fresh Timer, since a cancelled
        // java.util.Timer rejects new tasks.
        timer = null
    }

    fun formatRemainingTime(): String {
        // Example: 125 remaining seconds formats as 02:05, and a null value formats as 00:00.
        val minutes = (remainingSecondsLive.value ?: 0) / 60
        val seconds = (remainingSecondsLive.value ?: 0) % 60
        return String.format("%02d:%02d", minutes, seconds)
    }
    // endregion

    // region Etc
    fun getErrorResId(errorCode: Int?) =
        if (errorCode == null || errorCode == 0) R.string.empty_string
        else {
            // Codes are mapped only when they are non-null and non-zero. 30018, which
            // getCodeErrorRes handles itself, gets the unknown-error text here.
            when (errorCode) {
                30011 -> R.string.talkafe_email_already_join // 이미 가입된 이메일
                30012 -> R.string.talkafe_email_invalid      // 유효하지 않은 이메일
                30013 -> R.string.sign_up_request_over_alert // 발송한도 오버
                30019 -> R.string.sign_up_auth_code_req_not_yet
                else -> R.string.wibeetalk_moim_error_code_unknown
            }
        }

    /**
     * Reads the repository's cached user info and returns an empty string when no user or account
     * is present.
     */
    fun getCurrentUserEmail(): String =
        UserRepository.getInstance().userInfoLive.value?.userAccount ?: ""

    /**
     * 재전송 텍스트 생성
     */
    fun buildResendLink(): SpannableString {
        SpannableString(
            MyApplication.getAppContext().getString(R.string.moim_membership_certification_resend)
        ).also {
            // The underline covers the whole string, from index 0 to its length.
            it.setSpan(UnderlineSpan(), 0, it.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            return it
        }
    }
    // endregion

    // region Button
    /**
     * 인증번호 확인
     */
    fun confirmAuth() = confirmByAuthType()

    /**
     * 인증번호 보내기/다시보내기
     */
    fun sendAuthCode() {
        // Offline taps are ignored silently; no message is posted.
        if (!AppUtils.isNetworkAvailable()) return
        sendAuthCodeByType(false)
    }

    fun resendAuthCode() {
        if (!AppUtils.isNetworkAvailable()) return
        sendAuthCodeByType(true)
    }

    /**
     * 텍스트 제거 버튼 클릭
     */
    fun clearText(it: EditText) {
        it.setText("")
    }
    // endregion

    // region Setter
    /**
     * 타입 설정 및 팁 표시
     */
    fun setAuthType(value: Int) {
        // The type is set with setValue before the notice logic runs, because showAuthTypeNotice
        // reads it back from authTypeLive.
        _authType.value = value
        showAuthTypeNotice()
    }

    /**
     * 로딩 화면을 보거나 숨깁니다.
     */
    fun setProgressVisible(value: Boolean) {
        // Uses setValue, which LiveData allows only on the main thread, so the new value is
        // visible to readers at once.
        _progressVisible.value = value
    }

    /**
     * 전송 결과 설정
     */
    fun setResultSuccess(value: Boolean) {
        // A true result clears the code field, disables submit and hides the notice for the new
        // code; false changes only the flag.
        _successFlag.value = value
        if (value) {
            _codeInput.value = ""
            _submitEnabled.value = false
            _noticeVisible.value = false
        }
    }

    /**
     * 코드 응답을 설정
     */
    fun setCodeResponse(value: BaseResponse?) {
        codeResponse = value
    }

    /**
     * 이메일 응답 설정
     */
    fun setEmailResponse(value: BaseResponse?) {
        emailResponse = value
    }
    // endregion

    // endregion

    // region Override Function
    override fun onCleared() {
        super.onCleared()
        // Cancels the countdown task and its Timer thread, so no ticks reach this ViewModel after
        // it is cleared.
        stopTimer()
    }

    companion object
    // endregion

}
