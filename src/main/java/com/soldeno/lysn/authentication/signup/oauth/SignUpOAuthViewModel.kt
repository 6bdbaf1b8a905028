/*
 * Drives the OAuth sign-up screen by exposing LiveData events that the activity turns into
 * navigation, dialogs and toasts. Creating the view model fetches the sign-up URL at once. A
 * usable URL is emitted for the web view; any other outcome closes the screen. The web view's
 * result comes back through onOAuthResult, which either goes to the main menu, finishes, or posts
 * the OAuth account data as a sign-up request. That request's outcome leads to the main menu or an
 * error dialog, and loading is true only while a request is in flight.
 */
package com.soldeno.lysn.authentication.signup.oauth

import android.view.View
import androidx.activity.result.ActivityResult
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.tordanex.bubble.playm.R
import com.soldeno.lysn.customdialog.CustomDialogPresetData
import com.soldeno.lysn.customdialog.ToastPresetData
import com.soldeno.lysn.data.model.api.IOnRequestListener
import com.soldeno.lysn.data.model.api.RequestPostSignUpWithOAuth
import com.soldeno.lysn.data.model.api.ResponseGetSignUpOAuthURL
import com.soldeno.lysn.data.model.api.ResponsePostSignIn
import com.soldeno.lysn.moim.repository.UserRepository
import com.soldeno.lysn.tools.SingleLiveEvent
import com.soldeno.lysn.webviewExtension.OAuthSignUpJS

class SignUpOAuthViewModel : ViewModel() {
    private val mutableUrl = SingleLiveEvent<String>()
    val urlEvent: LiveData<String>
        get() = mutableUrl

    /**
     * Plain MutableLiveData keeps its last value, so an observer attached later still receives it;
     * the activity finishes only on true.
     */
    private val mutableFinishEvent = MutableLiveData<Boolean>()
    val finishEvent: LiveData<Boolean>
        get() = mutableFinishEvent

    private val mutableMainMenuEvent = SingleLiveEvent<Boolean>()
    val mainMenuEvent: LiveData<Boolean>
        get() = mutableMainMenuEvent


    /**
     * The latest dialog preset is likewise replayed to any new observer.
     */
    private val mutableDialog = MutableLiveData<CustomDialogPresetData>()
    val dialogEvent: LiveData<CustomDialogPresetData>
        get() = mutableDialog

    private val mutableToast = SingleLiveEvent<ToastPresetData>()
    val toastEvent: LiveData<ToastPresetData>
        get() = mutableToast

    private val mutableLoading = MutableLiveData(false)
    val loading: LiveData<Boolean>
        get() = mutableLoading

    /**
     * Runs once per view model, so recreating the activity under the same store does not fetch the
     * URL again.
     */
    init {
        loadSignUpUrl()
    }

    private fun loadSignUpUrl() {
        mutableLoading.value = true
        UserRepository.getInstance().loadSignUpOAuthUrl(object : IOnRequestListener<ResponseGetSignUpOAuthURL> {
            override fun onResult(ret: Boolean, response: ResponseGetSignUpOAuthURL?) {
                mutableLoading.value = false

                // A server message is shown whatever the outcome, before choosing between the URL
                // and finishing.
                response?.msg?.takeIf { it.isNotEmpty() }?.let {
                    mutableToast.value = ToastPresetData().apply { msgStr = it }
                }

                // A null response, a null URL or an empty URL all finish the screen. The let block
                // returns Unit, so the run branch is reached only when the chain yields null.
                response?.oAuthUrl?.takeIf { it.isNotEmpty() }?.let {
                    mutableUrl.value = it
                } ?: run {
                    mutableFinishEvent.value = true
                }
            }
        })
    }

    private fun requestOAuthSignUp(id: String?, email: String?, userName: String?, accessToken: String?, refreshToken: String?) {
        mutableLoading.value = true
        val auth = RequestPostSignUpWithOAuth(id, email, userName, accessToken, refreshToken)
        UserRepository.getInstance().signUpWithOAuth(auth, object : IOnRequestListener<ResponsePostSignIn> {
            override fun onResult(ret: Boolean, response: ResponsePostSignIn?) {
                mutableLoading.value = false
                // Success needs both the transport result and a response; the response's own ret
                // is not checked here.
                if (ret && response != null) {
                    UserRepository.getInstance().handleSignInResponse(response, false)
                    mutableMainMenuEvent.value = true
                } else {
                    // The dialog shows the server message when present, with an unknown-error
                    // resource as well; confirming it closes the screen.
                    mutableDialog.value = CustomDialogPresetData().apply {
                        msgStr = response?.msg
                        msgRes = R.string.wibeetalk_moim_error_code_unknown
                        okBtnOnClickListener = View.OnClickListener { mutableFinishEvent.value = true }
                    }
                }
            }
        })
    }

    /**
     * Result codes map to three outcomes. RESULT_SIGN_IN_SUCCESS goes straight to the main menu
     * without a request. RESULT_OAUTH_SUCCESS_FOR_SIGN_UP with data starts the sign-up request.
     * Any other code, such as a cancel, finishes the screen.
     */
    fun onOAuthResult(activityResult: ActivityResult) {
        if (activityResult.resultCode == OAuthSignUpJS.RESULT_SIGN_IN_SUCCESS) {
            mutableMainMenuEvent.value = true
            return
        }
        // The sign-up result only counts when it carries data; otherwise the screen closes
        if (activityResult.resultCode == OAuthSignUpJS.RESULT_OAUTH_SUCCESS_FOR_SIGN_UP && activityResult.data != null) {
            val data = activityResult.data
            if (data != null) {
                // Missing extras arrive as null and are passed on unchanged.
                requestOAuthSignUp(
                    data.getStringExtra("id"),
                    data.getStringExtra("email"),
                    data.getStringExtra("userName"),
                    data.getStringExtra("accessToken"),
                    data.getStringExtra("refreshToken")
                )
            }
            return
        }
        mutableFinishEvent.value = true
    }
}
