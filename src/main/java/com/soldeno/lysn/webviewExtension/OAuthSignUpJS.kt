/*
 * Connects a WebView's OAuth sign-up page to the hosting Activity. The page calls three
 * JavaScript-exposed methods, each of which posts its work to the main thread and then ends the
 * Activity with a result code, plus an Intent of account fields on sign-up. For an account that
 * already exists, the flow is validate, then an optional device-changed confirmation dialog, then
 * sign-in through UserRepository. The sign-in response goes to handleSignInResponse before the
 * Activity finishes with RESULT_SIGN_IN_SUCCESS. Each step first checks that the Activity is still
 * valid, because network callbacks can arrive after it is gone.
 */
package com.soldeno.lysn.webviewExtension

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface

import com.tordanex.bubble.playm.R
import com.soldeno.lysn.AppUtils
import com.soldeno.lysn.moim.repository.UserRepository
import com.soldeno.lysn.customdialog.CustomDialog
import com.soldeno.lysn.customdialog.CustomDialogKt
import com.soldeno.lysn.customdialog.dialog.CancelButtonConfig
import com.soldeno.lysn.customdialog.dialog.ImageConfig
import com.soldeno.lysn.customdialog.dialog.OkButtonConfig
import com.soldeno.lysn.data.model.api.IOnRequestListener
import com.soldeno.lysn.data.model.api.RequestPostSignInValidateWithOAuth
import com.soldeno.lysn.data.model.api.RequestPostSignInWithOAuth
import com.soldeno.lysn.data.model.api.ResponsePostSignIn
import com.soldeno.lysn.data.model.api.ResponsePostSignInValidateWithOAuth

/**
 * The Activity is used to set the result and finish. progressBarVisible is supplied by the caller;
 * this class turns it on before each request and off when a response or a dialog dismissal
 * arrives.
 */
class OAuthSignUpJS(
    val activity: Activity,
    val progressBarVisible: (visible: Boolean) -> Unit
) {
    companion object {
        /**
         * These keys name the extras in the Intent returned on sign-up success, and the receiver
         * must read them with the same strings.
         */
        const val ID = "id"
        const val EMAIL = "email"
        const val USER_NAME = "userName"
        const val ACCESS_TOKEN = "accessToken"
        const val REFRESH_TOKEN = "refreshToken"
        const val GROUP = "group"

        /**
         * Both custom codes are negative and so differ from RESULT_OK (-1) and RESULT_CANCELED
         * (0), which lets the caller tell sign-in, sign-up hand-off and cancel apart.
         */
        const val RESULT_SIGN_IN_SUCCESS = -500
        const val RESULT_OAUTH_SUCCESS_FOR_SIGN_UP = -600
    }

    @JavascriptInterface
    fun gotoMainUserAlreadySignedUp(oAuthId: String? = null, oAuthGroup: String? = null) {
        // WebView invokes JavascriptInterface methods on a background thread, so the work is
        // posted to the main Looper, where Activity and dialog calls must run.
        val handler = Handler(Looper.getMainLooper())
        handler.post { //This is the code which will be executed in the UI thread
            mainUserAlreadySignedUp(oAuthId, oAuthGroup)
        }
    }

    @JavascriptInterface
    fun gotoOAuthFinish() {
        val handler = Handler(Looper.getMainLooper())
        handler.post { //This is the code which will be executed in the UI thread
            oAuthFinish()
        }
    }

    @JavascriptInterface
    fun gotoOAuthSignUpNextStep(
        success: Boolean,
        id: String? = null,
        email: String? = null,
        userName: String? = null,
        accessToken: String? = null,
        refreshToken: String? = null
    ) {
        val handler = Handler(Looper.getMainLooper())
        handler.post { //This is the code which will be executed in the UI thread
            oAuthSignUpNextStep(success, id, email, userName, accessToken, refreshToken)
        }
    }

    private fun mainUserAlreadySignedUp(oAuthId: String? = null, oAuthGroup: String? = null) {
        if (com.soldeno.lysn.tools.AppUtils.isActivityInvalid(activity)) {
            return
        }
        // A missing id or group is treated as a cancel: the caller gets RESULT_CANCELED and no
        // request is sent.
        if (oAuthId.isNullOrEmpty() || oAuthGroup.isNullOrEmpty()) {
            activity.setResult(Activity.RESULT_CANCELED)
            activity.finish()
        } else {
            requestPostSignInValidateWithOAuth(oAuthId, oAuthGroup)
        }
    }

    private fun oAuthFinish() {
        if (com.soldeno.lysn.tools.AppUtils.isActivityInvalid(activity)) {
            return
        }
        activity.setResult(Activity.RESULT_CANCELED)
        activity.finish()
    }

    private fun oAuthSignUpNextStep(
        success: Boolean,
        id: String? = null,
        email: String? = null,
        userName: String? = null,
        accessToken: String? = null,
        refreshToken: String? = null
    ) {
        if (com.soldeno.lysn.tools.AppUtils.isActivityInvalid(activity)) {
            return
        }
        // A failed OAuth step on the page ends the flow with RESULT_CANCELED and no data.
        if (!success) {
            activity.setResult(Activity.RESULT_CANCELED)
            activity.finish()
            return
        }

        // Any of these values may be null, and putExtra stores a null String as is, so the
        // receiver must cope with missing fields.
        val resultIntent = Intent()
        resultIntent.putExtra(ID, id)
        resultIntent.putExtra(EMAIL, email)
        resultIntent.putExtra(USER_NAME, userName)
        resultIntent.putExtra(ACCESS_TOKEN, accessToken)
        resultIntent.putExtra(REFRESH_TOKEN, refreshToken)

        activity.setResult(RESULT_OAUTH_SUCCESS_FOR_SIGN_UP, resultIntent)
        activity.finish()
    }


    private fun requestPostSignInValidateWithOAuth(oAuthId: String, oAuthGroup: String) {
        progressBarVisible(true)
        val request = RequestPostSignInValidateWithOAuth(oAuthId, oAuthGroup)
        UserRepository.getInstance().signInValidateWithOAuth(request, object : IOnRequestListener<ResponsePostSignInValidateWithOAuth> {
            override fun onResult(success: Boolean, response: ResponsePostSignInValidateWithOAuth?) {
                // If the Activity is gone, the progress bar is left as it is and nothing else
                // runs.
                if (com.soldeno.lysn.tools.AppUtils.isActivityInvalid(activity)) {
                    return
                }
                progressBarVisible(false)
                // The success flag is not read here. Only a non-null response whose ret is exactly
                // true continues, so a ret of false or null cancels.
                if ((response == null) || (response.ret != true)) {
                    activity.setResult(Activity.RESULT_CANCELED)
                    activity.finish()
                    return
                }

                // When devicechanged is set, the user must confirm in a dialog before sign-in;
                // otherwise sign-in follows at once.
                if (response.devicechanged) {
                    showDeviceChangedDialog(oAuthId, oAuthGroup)
                } else {
                    requestPostSignInWithOAuth(oAuthId, oAuthGroup)
                }
            }
        })
    }

    private fun requestPostSignInWithOAuth(oAuthId: String, oAuthGroup: String) {
        progressBarVisible(true)
        val request = RequestPostSignInWithOAuth(oAuthId, oAuthGroup)
        UserRepository.getInstance().signInWithOAuth(request, object : IOnRequestListener<ResponsePostSignIn> {
            override fun onResult(success: Boolean, response: ResponsePostSignIn?) {
                if (com.soldeno.lysn.tools.AppUtils.isActivityInvalid(activity)) {
                    return
                }
                progressBarVisible(false)
                // On failure, a server message, if present, is shown in a dialog whose callback
                // ends the Activity. With no message, a generic toast is shown and the Activity
                // ends at once. Either way the result is RESULT_CANCELED.
                if (!success || (response == null)) {
                    var errorMessage = response?.msg
                    if (errorMessage.isNullOrEmpty()) {
                        AppUtils.showToast(activity, activity.getString(R.string.wibeetalk_moim_error_code_unknown))
                        activity.setResult(Activity.RESULT_CANCELED)
                        activity.finish()
                    } else {
                        CustomDialogKt.showStrMessage(activity, errorMessage, false) {
                            activity.setResult(Activity.RESULT_CANCELED)
                            activity.finish()
                        }
                    }
                } else {
                    // The response goes to the repository with false as its second argument before
                    // the result is set. The caller receives only the code, with no Intent data.
                    UserRepository.getInstance().handleSignInResponse(response, false)

                    activity.setResult(RESULT_SIGN_IN_SUCCESS)
                    activity.finish()
                }
            }
        })
    }

    private fun showDeviceChangedDialog(oAuthId: String, oAuthGroup: String) {
        // The progress bar stays on while the dialog is up, and the dismiss listener switches it
        // off.
        progressBarVisible(true)
        val dialog: CustomDialog? = CustomDialog.Builder(activity)
            .setCustomDialogItems(
                ImageConfig(R.string.login_device_change_message)
            )
            .setFooterButtons(
                CancelButtonConfig {
                    activity.setResult(Activity.RESULT_CANCELED)
                    activity.finish()
                },
                OkButtonConfig {
                    // OK reuses the same oAuthId and oAuthGroup and goes straight to sign-in
                    // without validating again.
                    requestPostSignInWithOAuth(oAuthId, oAuthGroup)
                }
            )
            .setOutSideAutoClose(false, null)
            .build()

        dialog?.setOnDismissListener {
            progressBarVisible(false)
        }
        dialog?.show()
    }
}
