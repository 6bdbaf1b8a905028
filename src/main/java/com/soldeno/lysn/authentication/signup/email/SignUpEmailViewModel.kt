/*
 * Holds the email sign-up screen's state: whether the next step is enabled, whether a code is
 * being sent, the countdown and whether the timer shows, each exposed only as read-only LiveData.
 * Text-change callbacks clear the stored auth-code response and recompute validity, while setters
 * store server responses that the error methods turn into string resource ids. startTimer drives
 * the countdown through a Handler on the calling thread, and stopTimer releases the Timer so the
 * next start builds a new one.
 */
package com.soldeno.lysn.authentication.signup.email

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.util.Patterns
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.tordanex.bubble.playm.R
import com.soldeno.lysn.data.model.api.BaseResponse
import java.util.Timer

class SignUpEmailViewModel : ViewModel() {

    /**
     * Each MutableLiveData is written only inside this class, and its paired LiveData field is the
     * view the getters hand out.
     */
    private val remainingSeconds = MutableLiveData<Int>()
    private val remainingSecondsData: LiveData<Int> = remainingSeconds
    private val emailValid = MutableLiveData<Boolean>()
    private val emailValidData: LiveData<Boolean> = emailValid
    private val authCodeSending = MutableLiveData<Boolean>()
    private val authCodeSendingData: LiveData<Boolean> = authCodeSending
    private val timerVisible = MutableLiveData<Boolean>()
    private val timerVisibleData: LiveData<Boolean> = timerVisible

    // timer
    private var timer: Timer? = null
    /**
     * Replaced on every startTimer, because a cancelled TimerTask cannot be scheduled again.
     */
    private var timerTask: CountdownTask? = null

    // status
    private var authCodeResponse: BaseResponse? = null
    /**
     * A null response means no server answer, so getEmailErrorMessage yields empty_string and
     * getAuthCodeErrorMessage falls back to the countdown.
     */
    private var emailCheckResponse: BaseResponse? = null

    fun clearText(view: EditText) {
        view.setText("")
    }

    fun onAuthCodeTextChanged(s: Editable, alert: TextView) {
        // Dropping the stored response keeps an old server error from being reported for the new
        // code, and emailValid here just means the code field is non-empty.
        authCodeResponse = null
        emailValid.value = s.isNotEmpty()
        if (alert.text?.isNotEmpty() == true) {
            alert.text = ""
        }
    }

    fun onEmailTextChanged(s: Editable) {
        authCodeResponse = null
        // Needs at least four characters, so "a@b" leaves it false.
        emailValid.value = s.isNotEmpty() && s.length >= 4
        setTimerVisible(false)
    }

    /**
     * Returns a string resource id: empty input gives empty_string, and a pattern mismatch gives
     * the invalid-email text. Only a well-formed address falls through to the server's error code,
     * and a null editable skips the local checks.
     */
    fun validateEmail(editText: EditText): Int {
        val editable = editText.text
        editable?.run {
            if (isEmpty()) {
                return R.string.empty_string
            }
            val emailAddress = Patterns.EMAIL_ADDRESS
            val emailMatcher = emailAddress.matcher(this)
            if (emailMatcher.matches().not()) {
                return R.string.talkafe_email_invalid
            }
        }
        return getEmailErrorMessage(emailCheckResponse?.errorCode)
    }

    fun getEmailValidLiveData(): LiveData<Boolean> {
        return emailValidData
    }

    fun getRemainingSecondsLiveData(): LiveData<Int> {
        return remainingSecondsData
    }

    fun getFormattedTime(): String {
        // A null countdown formats as 00:00, and 125 seconds splits into 2 and 5, shown as 02:05.
        val minute = (remainingSecondsData.value ?: 0) / 60
        val second = (remainingSecondsData.value ?: 0) % 60
        return String.format("%02d:%02d", minute, second)
    }

    fun getAuthCodeErrorMessage(): Int {
        val code = authCodeResponse?.errorCode
        // With no response, a countdown at or below zero reports expiry, while a countdown that
        // was never set reports nothing.
        return if (code == null) {
            val time = remainingSecondsData.value
            if (time != null && time <= 0) {
                R.string.signup_time_expired
            } else {
                R.string.empty_string
            }
        } else {
            when (code) {
                0 -> {
                    R.string.empty_string
                }
                30018 -> {
                    R.string.sign_up_auth_code_not_vaild
                }
                else -> {
                    R.string.wibeetalk_moim_error_code_unknown
                }
            }
        }
    }

    fun getEmailErrorMessage(errorCode: Int?): Int {
        // A null code maps to empty_string, just like code 0.
        return errorCode?.let { code ->
            when (code) {
                0 -> {
                    R.string.empty_string
                }
                30012 -> {
                    R.string.talkafe_email_invalid
                }
                30011 -> {
                    R.string.talkafe_email_already_join
                }
                30013 -> {
                    R.string.sign_up_request_over_alert
                }
                30019 -> {
                    R.string.sign_up_auth_code_req_not_yet
                }
                else -> {
                    R.string.wibeetalk_moim_error_code_unknown
                }
            }
        } ?: R.string.empty_string
    }

    fun getTimerVisibleLiveData(): LiveData<Boolean> {
        return timerVisibleData
    }

    fun getAuthCodeSendingLiveData(): LiveData<Boolean> {
        return authCodeSendingData
    }

    fun setTimerVisible(show: Boolean) {
        timerVisible.value = show
    }

    fun setAuthCodeSending(sending: Boolean) {
        authCodeSending.value = sending
    }

    fun setAuthCodeResponse(response: BaseResponse?) {
        authCodeResponse = response
    }

    fun getTimerTask(): CountdownTask? {
        return timerTask
    }

    fun setEmailCheckResponse(baseResponse: BaseResponse?) {
        emailCheckResponse = baseResponse
    }

    fun startTimer() {
        // After stopTimer nulls the cancelled Timer, a new one is created, because a cancelled
        // Timer rejects new tasks; otherwise only the old task is cancelled.
        if (timer == null) {
            timer = Timer("Timer-auth")
        } else {
            timerTask?.cancel()
        }

        // Handler() binds to the calling thread's Looper, so startTimer must run on the main
        // thread for the LiveData writes in handleMessage to be allowed.
        timerTask = CountdownTask(System.currentTimeMillis(), @SuppressLint("HandlerLeak")
        object : Handler() {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                remainingSeconds.value = msg.arg1
                val seconds = getRemainingSecondsLiveData().value ?: 0
                // At zero, the task is flagged and cancelled, the timer is hidden and the next
                // step is disabled until the text changes. At 600 or more, only the timer is
                // hidden.
                if (seconds <= 0) {
                    getTimerTask()?.setCancelled(true)
                    getTimerTask()?.cancel()
                    setTimerVisible(false)
                    emailValid.value = false
                } else if (seconds >= 600) {
                    setTimerVisible(false)
                }
            }
        }).apply {
            // Fires at once, then every 1000 ms.
            timer?.schedule(this, 0, 1000)
        }
    }

    fun stopTimer() {
        timerTask?.cancel()
        timer?.cancel()
        timer = null
    }
}
