/*
 * Runs a screen that offers OAuth sign-in and a lobby-based sign-up, and reports every outcome
 * through read-only LiveData. Sign-up checks the network and a five-minute waiting cool-down. It
 * then cancels the default notification, asks the lobby whether sign-up is open and, on "OK",
 * fetches the lobby status. That status picks a navigation, toast or dialog. Sign-in fetches an
 * OAuth URL and posts it. Each request sets progress true before the call and false when its
 * callback starts. Because every update uses postValue, callbacks on any thread can post, but
 * several posts before the main thread runs deliver only the last one.
 */
package com.soldeno.lysn.authentication

import androidx.activity.result.ActivityResult
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.tordanex.bubble.playm.R
import com.soldeno.lysn.AppUtils
import com.soldeno.lysn.contacts.AppPreferences
import com.soldeno.lysn.customdialog.CustomDialogPresetData
import com.soldeno.lysn.customdialog.ToastPresetData
import com.soldeno.lysn.data.model.api.IOnLobbyRequestListener
import com.soldeno.lysn.data.model.api.IOnRequestListener
import com.soldeno.lysn.data.model.api.RequestGetLobbyStatus
import com.soldeno.lysn.data.model.api.ResponseGetLobbySignupableCheck
import com.soldeno.lysn.data.model.api.ResponseGetLobbyStatus
import com.soldeno.lysn.data.model.api.ResponseGetSignInOAuthURL
import com.soldeno.lysn.fcm.NotificationHelper
import com.soldeno.lysn.repository.AppState
import com.soldeno.lysn.api.LobbyApi
import com.soldeno.lysn.moim.repository.UserRepository
import com.soldeno.lysn.webviewExtension.OAuthSignUpJS

class SelectOAuthTaskViewModel : ViewModel() {

    /**
     * LiveData keeps its last value, so an observer that subscribes again receives the previous
     * direction again.
     */
    private val navigationMutable: MutableLiveData<NavDirections> = MutableLiveData<NavDirections>()
    public val navigation: LiveData<NavDirections> = navigationMutable

    private val oAuthUrlMutable: MutableLiveData<String> = MutableLiveData<String>()
    public val oAuthUrl: LiveData<String> = oAuthUrlMutable

    private val refreshMutable: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    public val refresh: LiveData<Boolean> = refreshMutable

    private val dialogMutable: MutableLiveData<CustomDialogPresetData> = MutableLiveData<CustomDialogPresetData>()
    public val dialog: LiveData<CustomDialogPresetData> = dialogMutable

    private val toastMutable: MutableLiveData<ToastPresetData> = MutableLiveData<ToastPresetData>()
    public val toast: LiveData<ToastPresetData> = toastMutable

    /**
     * Starts at false, so the first observer sees no progress until a request begins.
     */
    private var progressMutable: MutableLiveData<Boolean> = MutableLiveData<Boolean>(false)
    public val progress: LiveData<Boolean> = progressMutable

    /**
     * "0" re-queries the lobby status marked as push-triggered; "1" and any other string do
     * nothing.
     */
    public fun onActivityAction(activityAction: String) {
        when (activityAction) {
            "0" -> requestLobbyStatus(true)
            "1" -> {}
        }
    }
    fun startOAuthSignIn() {
        if (!AppUtils.isNetworkAvailable()) {
            val toastData = ToastPresetData()
            toastData.msgRes = R.string.network_error
            toastMutable.postValue(toastData)
            return
        }
        requestSignInOAuthUrl()
    }

    /**
     * Only RESULT_SIGN_IN_SUCCESS leads to a refresh; every other result code is dropped without
     * output.
     */
    public fun onActivityResult(activityResult: ActivityResult) {
        // A refresh is requested only on RESULT_SIGN_IN_SUCCESS. Any other value is ignored.
        if (activityResult.resultCode != OAuthSignUpJS.RESULT_SIGN_IN_SUCCESS) return

        refreshMutable.postValue(true)
    }

    public fun startSignUp() {
        if (!AppUtils.isNetworkAvailable()) {
            val toastData = ToastPresetData()
            toastData.msgRes = R.string.network_error
            toastMutable.postValue(toastData)
            return
        }
        // The cool-down runs only when a time has been recorded. For example, if the time was
        // recorded at 1,000,000 ms and the server time is now 1,200,000 ms, the gap is 200,000 ms.
        // That is less than 300,000 ms, so a toast is shown and no request is made.
        val registedTime: Long = AppState.getInstance().signUpWaitingRegisteredTime
        if (registedTime > 0 &&
            ((AppPreferences.getServerTimeMillis()) - registedTime < (5 * 60 * 1000))
        ) {
            val toastData = ToastPresetData()
            toastData.msgRes = R.string.waiting_room_description
            toastMutable.postValue(toastData)
            return
        }
        // This runs only after both guards pass, so a blocked attempt leaves the notification in
        // place.
        NotificationHelper.cancelDefaultNotification()
        checkSignUpAvailability()
    }

    /**
     * The lobby's signupable status decides the next step; a null response or any status outside
     * the four handled ones falls through to the generic retry dialog.
     */
    private fun checkSignUpAvailability() {
        progressMutable.postValue(true)

        LobbyApi.getInstance()
            .checkSignupable(object : IOnLobbyRequestListener<ResponseGetLobbySignupableCheck> {
                override fun onResult(
                    success: Boolean,
                    responseGetLobbySignupableCheck: ResponseGetLobbySignupableCheck?
                ) {
                    // Cleared before branching, so progress is hidden on every path, including
                    // failure.
                    progressMutable.postValue(false)
                    if (null != responseGetLobbySignupableCheck) {
                        when (responseGetLobbySignupableCheck.status) {
                            "OK" -> {
                                // Continues the chain; byPush false marks this status query as
                                // user-initiated.
                                requestLobbyStatus(false)
                                return
                            }
                            "READY" -> {
                                // "READY" skips the status query and goes straight to the OAuth
                                // sign-up activity.
                                navigationMutable.postValue(
                                    ActionOnlyNavDirections(R.id.action_selectOAuthTaskFragment_to_SignUpWithOAuthActivity)
                                )
                                return
                            }
                            "EXCEED" -> {
                                // "EXCEED" and "OPEN_YET" build the same dialog and differ only in
                                // the message.
                                val customDialogData = CustomDialogPresetData()
                                customDialogData.titleRes = R.string.signup_unavailable_title
                                customDialogData.msgRes = R.string.signup_unavailable_message
                                customDialogData.outSideAutoClose = false
                                customDialogData.okBtnResID = R.string.close
                                dialogMutable.postValue(customDialogData)
                                return
                            }
                            "OPEN_YET" -> {
                                val customDialogData = CustomDialogPresetData()
                                customDialogData.titleRes = R.string.signup_unavailable_title
                                customDialogData.msgRes = R.string.signup_cannot_period_message
                                customDialogData.outSideAutoClose = false
                                customDialogData.okBtnResID = R.string.close
                                dialogMutable.postValue(customDialogData)
                                return
                            }
                        }
                    }
                    // Reached for a null response or an unhandled status, whatever the value of
                    // success.
                    val customDialogData = CustomDialogPresetData()
                    customDialogData.msgRes = R.string.temporary_error_plz_retry
                    customDialogData.outSideAutoClose = false
                    dialogMutable.postValue(customDialogData)
                }
            })
    }

    /**
     * Maps the lobby status to one outcome; null or any unhandled status ends in the retry dialog.
     */
    private fun requestLobbyStatus(byPush: Boolean) {
        progressMutable.postValue(true)

        val body = RequestGetLobbyStatus()
        body.isCallByPush = byPush

        LobbyApi.getInstance()
            .getLobbyStatus(body, object : IOnLobbyRequestListener<ResponseGetLobbyStatus> {
                override fun onResult(
                    success: Boolean,
                    responseGetLobbyStatus: ResponseGetLobbyStatus?
                ) {
                    progressMutable.postValue(false)
                    if (null != responseGetLobbyStatus) {
                        when (responseGetLobbyStatus.lobbyStatus) {
                            "WAIT" -> {
                                // The recorded server time is what startSignUp's five-minute check
                                // reads. Only "WAIT" records it, so the other statuses leave the
                                // cool-down unchanged.
                                AppState.getInstance().signUpWaitingRegisteredTime =
                                    AppPreferences.getServerTimeMillis()
                                navigationMutable.postValue(
                                    SelectOAuthTaskFragmentDirections
                                        .actionSignUpWaitingPopup(
                                            responseGetLobbyStatus.waitingMinutes
                                        )
                                )
                                return
                            }
                            "READY" -> {
                                navigationMutable.postValue(
                                    ActionOnlyNavDirections(R.id.action_selectOAuthTaskFragment_to_SignUpWithOAuthActivity)
                                )
                                return
                            }
                            "NOT_REGISTERED" -> {
                                // Uses the same waitingMinutes field as "WAIT" but routes to the
                                // regist-waiting popup and records no time.
                                navigationMutable.postValue(
                                    SelectOAuthTaskFragmentDirections
                                        .actionSignUpRegistWaitingPopup(
                                            responseGetLobbyStatus.waitingMinutes
                                        )
                                )
                                return
                            }
                            "ERROR" -> {
                                val toastData = ToastPresetData()
                                toastData.msgRes = R.string.wibeetalk_moim_error_code_unknown
                                toastMutable.postValue(toastData)
                                return
                            }
                            "EXPIRE" -> {
                                val toastData = ToastPresetData()
                                toastData.msgRes = R.string.signup_unavailable_access_timeout
                                toastMutable.postValue(toastData)
                                return
                            }
                        }
                    }
                    val customDialogData = CustomDialogPresetData()
                    customDialogData.msgRes = R.string.temporary_error_plz_retry
                    customDialogData.outSideAutoClose = false
                    dialogMutable.postValue(customDialogData)
                }
            })
    }

    /**
     * The outcomes are checked in order: a non-empty URL is posted, otherwise a non-empty server
     * message is toasted, otherwise the retry dialog is shown only when success is false. A
     * successful call with neither a URL nor a message produces only the progress reset.
     */
    private fun requestSignInOAuthUrl() {
        progressMutable.postValue(true)

        UserRepository.getInstance()
            .loadSignInOAuthUrl(object : IOnRequestListener<ResponseGetSignInOAuthURL?> {
                override fun onResult(
                    success: Boolean,
                    responseGetSignInOAuthURL: ResponseGetSignInOAuthURL?
                ) {
                    progressMutable.postValue(false)
                    if (null != responseGetSignInOAuthURL &&
                        null != responseGetSignInOAuthURL.oAuthUrl &&
                        responseGetSignInOAuthURL.oAuthUrl!!.length > 0
                    ) {
                        oAuthUrlMutable.postValue(responseGetSignInOAuthURL.oAuthUrl)
                    } else if (null != responseGetSignInOAuthURL &&
                        null != responseGetSignInOAuthURL.msg &&
                        responseGetSignInOAuthURL.msg.length > 0
                    ) {
                        val toastData = ToastPresetData()
                        toastData.msgStr = responseGetSignInOAuthURL.msg
                        toastMutable.postValue(toastData)
                    } else if (!success) {
                        val customDialogData = CustomDialogPresetData()
                        customDialogData.msgRes = R.string.temporary_error_plz_retry
                        customDialogData.outSideAutoClose = false
                        dialogMutable.postValue(customDialogData)
                    }
                }
            })
    }
}
