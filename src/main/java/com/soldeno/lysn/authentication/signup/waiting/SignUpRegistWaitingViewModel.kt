/*
 * Runs the waiting-room registration for the dialog and exposes each outcome as its own LiveData.
 * startRegistration first gets an FCM device token, from AppUtils or from FirebaseMessaging, and
 * then calls the lobby API. That result is sent to one of three places: a success toast plus
 * finish, an EXCEED popup, or an error popup. The finish LiveData is written by the success path,
 * by the EXCEED popup's button and by the cancel confirmation's yes button.
 */
package com.soldeno.lysn.authentication.signup.waiting

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.view.View
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.tordanex.bubble.playm.R
import com.soldeno.lysn.AppUtils
import com.soldeno.lysn.MyApplication
import com.soldeno.lysn.contacts.AppPreferences
import com.soldeno.lysn.data.model.api.IOnLobbyRequestListener
import com.soldeno.lysn.data.model.api.ResponsePostLobbySetToken
import com.soldeno.lysn.fcm.NotificationHelper
import com.soldeno.lysn.repository.AppState
import com.soldeno.lysn.api.LobbyApi
import com.soldeno.lysn.customdialog.CustomDialogPresetData
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging

class SignUpRegistWaitingViewModel : ViewModel() {
    private val minutesTextMutable: MutableLiveData<String> = MutableLiveData()
    val minutesText: LiveData<String>
        get() = minutesTextMutable

    private val cancelPopupMutable: MutableLiveData<CustomDialogPresetData> = MutableLiveData()
    val cancelPopup: LiveData<CustomDialogPresetData>
        get() = cancelPopupMutable

    private val messageResIdMutable: MutableLiveData<Int> = MutableLiveData()
    val messageResId: LiveData<Int>
        get() = messageResIdMutable

    private val alarmOffPopupMutable: MutableLiveData<CustomDialogPresetData> = MutableLiveData()
    val alarmOffPopup: LiveData<CustomDialogPresetData>
        get() = alarmOffPopupMutable

    private val errorPopupMutable: MutableLiveData<CustomDialogPresetData> = MutableLiveData()
    val errorPopup: LiveData<CustomDialogPresetData>
        get() = errorPopupMutable

    private val exceedPopupMutable: MutableLiveData<CustomDialogPresetData> = MutableLiveData()
    val exceedPopup: LiveData<CustomDialogPresetData>
        get() = exceedPopupMutable

    private val loadingMutable: MutableLiveData<Boolean> = MutableLiveData()
    val loading: LiveData<Boolean>
        get() = loadingMutable

    private val finishMutable: MutableLiveData<Boolean> = MutableLiveData()
    val finish: LiveData<Boolean>
        get() = finishMutable

    /**
     * On Android O and later, this returns false if app notifications are off or if the admin
     * channel exists with importance NONE. An admin channel that has not been created counts as
     * enabled. Older versions check only the app-wide switch.
     */
    private fun isSystemNotificationForAppEnabled(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // OS 레벨 채널까지 검사
            with(MyApplication.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager) {
                if (!areNotificationsEnabled()) return false
                val adminId = NotificationHelper.getAdminChannelId(MyApplication.getAppContext())
                notificationChannels.none {
                    it.id == adminId && it.importance == NotificationManager.IMPORTANCE_NONE
                }
            }
        } else {
            NotificationManagerCompat.from(MyApplication.getAppContext()).areNotificationsEnabled()
        }
    }

    /**
     * The throttled click is dropped without feedback. When there is no network, a toast id is
     * emitted and no request is made.
     */
    fun startRegistration() {
        if (!AppUtils.isClickAllowed()) {
            return
        }

        if (!AppUtils.isNetworkAvailable()) {
            messageResIdMutable.postValue(R.string.network_error)
            return
        }

        val token = AppUtils.deviceToken
        // Without a cached token, the loading flag covers the asynchronous Firebase fetch. Its
        // result continues in onTokenResult.
        if (token.isNullOrEmpty()) {
            loadingMutable.postValue(true)
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                onTokenResult(task)
            }
        } else {
            requestLobbyToken()
        }
    }

    private fun onTokenResult(task: Task<String>) {
        loadingMutable.postValue(false)

        // A failed task and an empty token are handled the same way. Both show the error popup
        // that says Google services are unsupported.
        val token = if (task.isSuccessful) task.result else null
        if (!token.isNullOrEmpty()) {
            // The token is cached so that later registrations skip the Firebase fetch.
            AppUtils.deviceToken = token
            requestLobbyToken()
        } else {
            val preset = CustomDialogPresetData().apply {
                this.msgRes = R.string.sign_up_error_reason_not_support_google_service
                this.outSideAutoClose = false
            }
            // setValue is used here because Play services Task listeners added without an executor
            // run on the main thread.
            errorPopupMutable.value = preset
        }
    }

    /**
     * The loading flag is set before the request and cleared in the callback, whatever the
     * outcome.
     */
    private fun requestLobbyToken() {
        loadingMutable.postValue(true)
        LobbyApi.getInstance().setLobbyToken(object : IOnLobbyRequestListener<ResponsePostLobbySetToken> {
            override fun onResult(
                result: Boolean,
                responseObject: ResponsePostLobbySetToken?
            ) {
                loadingMutable.postValue(false)
                if (result) {
                    // A transport success counts only when status is exactly "SUCCESS". Any other
                    // status, including a null body, is passed on as an error code.
                    if (responseObject?.status == "SUCCESS") {
                        handleLobbyTokenSuccess()
                    } else {
                        handleLobbyTokenError(responseObject?.status)
                    }
                } else {
                    // A failed request passes null, so it always ends in the generic error popup
                    // and never in the EXCEED popup.
                    handleLobbyTokenError(null)
                }
            }
        })
    }

    private fun handleLobbyTokenSuccess() {
        messageResIdMutable.postValue(R.string.waiting_room_description)
        // The server-based registration time is recorded in AppState before the dialog is asked to
        // close.
        AppState.getInstance().signUpWaitingRegisteredTime = AppPreferences.getServerTimeMillis()
        finishMutable.value = true

        // The notification warning is emitted after finish. It goes to the activity, not to the
        // dialog being closed.
        if (!isSystemNotificationForAppEnabled()) {
            alarmOffPopupMutable.value = createAlarmOffPopup()
        }
    }

    private fun handleLobbyTokenError(code: String?) {
        // Only the literal "EXCEED" status gets the popup that closes the dialog. Every other
        // code, or null, gets a retry message.
        if (code == "EXCEED") {
            exceedPopupMutable.value = createExceedPopup()
        } else {
            errorPopupMutable.value = createErrorPopup()
        }
    }

    private fun createErrorPopup(): CustomDialogPresetData = CustomDialogPresetData().apply {
        this.msgRes = R.string.temporary_error_plz_retry
        this.outSideAutoClose = false
    }

    private fun createAlarmOffPopup(): CustomDialogPresetData = CustomDialogPresetData().apply {
        this.msgRes = R.string.waiting_regist_alarm_off_popup
        this.outSideAutoClose = false
    }

    private fun createExceedPopup(): CustomDialogPresetData = CustomDialogPresetData().apply {
        this.titleRes = R.string.signup_unavailable_title
        this.msgRes = R.string.signup_unavailable_message
        this.okBtnResID = R.string.close
        // Pressing close on this popup also emits finish, so the waiting dialog goes away with it.
        this.okBtnOnClickListener = View.OnClickListener { onExceedPopupClosed(it) }
        this.outSideAutoClose = false
    }

    private fun onExceedPopupClosed(v: View) {
        finishMutable.value = true
    }

    fun showCancelConfirm() {
        if (!AppUtils.isClickAllowed()) {
            return
        }

        // Tapping "no" only closes the confirmation. Tapping "yes" runs onCancelConfirmClicked,
        // which closes the waiting dialog.
        val preset = CustomDialogPresetData().apply {
            this.msgRes = R.string.waiting_regist_cancel_popup
            this.cancelBtnResID = R.string.common_popup_no_iphone
            this.okBtnResID = R.string.common_popup_yes_iphone
            this.okBtnOnClickListener = View.OnClickListener { onCancelConfirmClicked(it) }
            this.outSideAutoClose = false
        }
        cancelPopupMutable.value = preset
    }

    private fun onCancelConfirmClicked(v: View) {
        finishMutable.value = true
    }

    fun updateWaitingMinutes(minutes: Long) {
        // The waiting time is shown as at least 10 minutes
        val min = if (minutes < 10) 10L else minutes
        // For example, 3 or a negative value becomes 10, and 25 stays 25. The result is inserted
        // into the waiting_minutes_format string resource.
        minutesTextMutable.value = String.format(MyApplication.getAppContext().getString(R.string.waiting_minutes_format), min)
    }
}
