/*
 * Turns server responses into Alert values and displays them: getAlert picks one message source,
 * and showAlert resolves that source to text and shows it as a toast or dialog.
 */
package com.soldeno.lysn.domains

import android.content.Context
import com.tordanex.bubble.playm.R
import com.soldeno.lysn.customdialog.CustomDialogKt
import com.soldeno.lysn.data.model.api.BaseResponse
import com.soldeno.lysn.tools.AppUtils

class AlertHelper {
    companion object {
        /**
         * Priority: a null response gives idUnknown, then a non-blank msg, then a nonzero
         * errorCode, else idUnknown again; e.g. msg "  " with errorCode 5 yields an errorCode
         * alert.
         */
        fun getAlert(type: AlertType, response: BaseResponse?, idUnknown: Int = R.string.wibeetalk_moim_error_code_unknown): Alert {
            return if (response == null) {
                Alert(type, stringRes = idUnknown)
            } else {
                if (response.msg != null && !response.msg!!.isBlank()) {
                    Alert(type, response.msg)
                } else {
                    if (response.errorCode != 0) {
                        Alert(type, errorCode = response.errorCode!!)
                    } else {
                        Alert(type, stringRes = idUnknown)
                    }
                }
            }
        }

        fun showAlert(context: Context, alert: Alert) {
            if (AppUtils.isContextInvalid(context)) {
                return
            }
            // A non-null msg wins even when blank, and then nothing is shown; otherwise the string
            // resource is used, then the error code lookup.
            val msg = alert.msg ?: if (alert.stringRes != null) context.getString(alert.stringRes!!)
            else if (alert.errorCode != 0) ErrorCode.getErrorMessage(context, alert.errorCode, null)
            else null
            if (msg != null && !msg.isBlank()) {
                when (alert.type) {
                    AlertType.TOAST -> com.soldeno.lysn.AppUtils.showToast(context, msg)
                    AlertType.DIALOG -> CustomDialogKt.showStrMessage(context, msg, true)
                }
            }
        }
    }
}
