/*
 * Reads a reply that lists target users. When data holds a targetUserIdxList, that list and the
 * success and fail user lists go to the callback with code 0. Otherwise exactly one message is
 * shown, taken in order from the error code's text, the reply's detail in a dialog, or the generic
 * -1 text, and the callback gets nulls with the reply's code.
 */
package com.soldeno.lysn.moim.repository

import android.content.Context
import android.widget.Toast
import com.soldeno.lysn.AppUtils
import com.soldeno.lysn.data.model.api.IOnMoimBaseRequestListener
import com.soldeno.lysn.data.model.api.MoimBaseResponse
import com.soldeno.lysn.dialog.CustomAlertDialog
import com.soldeno.lysn.domains.ErrorCode
import com.soldeno.lysn.moim.domain.MoimAPIResponseData

internal class TargetUserListResponseListener(
    private val callback: MoimRepository.StringListCallback,
    private val context: Context
) : IOnMoimBaseRequestListener<MoimAPIResponseData> {

    override fun onFailure(t: Throwable) {
        callback.onResult(false, null, null, null, -1)
    }

    override fun onResponse(response: MoimBaseResponse<MoimAPIResponseData>?) {
        if (response == null) {
            callback.onResult(true, null, null, null, -1)
            return
        }

        // An empty list still counts as present, and only a null list or null data falls through
        // to the error path.
        response.data?.targetUserIdxList?.let {
            callback.onResult(
                true,
                it,
                response.data?.successUserList,
                response.data?.failUserList,
                0
            )
            return
        }

        val errorMessage =
            ErrorCode.getErrorMessage(context, response.errorCode, null, false)
        // The detail dialog appears only when the code maps to no message, so a known code hides
        // the server's detail.
        if (!errorMessage.isNullOrEmpty()) {
            AppUtils.showToastMessage(context, errorMessage, Toast.LENGTH_SHORT)
        } else if (!response.detail.isNullOrEmpty()) {
            CustomAlertDialog(context).run {
                setTitleMessageButtons(
                    response.detail,
                    null,
                    null
                )
                show()
            }
        } else {
            val msg = ErrorCode.getErrorMessage(context, -1, null)
            AppUtils.showToastMessage(context, msg, Toast.LENGTH_SHORT)
        }
        callback.onResult(true, null, null, null, response.errorCode)
    }
}
