/*
 * Compares the alarm index in a server response with the one saved in AppPreferences. When it
 * changes, it saves the new index and the check time, then broadcasts
 * ACTION_CHECK_NEW_NOTIFICATION. A response without data shows an error toast, while a null
 * response or a failure changes nothing.
 */
package com.soldeno.lysn.moim.repository

import android.content.Context
import android.content.Intent
import com.soldeno.lysn.AppUtils
import com.soldeno.lysn.contacts.AppPreferences
import com.soldeno.lysn.data.model.api.IOnMoimBaseRequestListener
import com.soldeno.lysn.data.model.api.MoimBaseResponse
import com.soldeno.lysn.domains.ErrorCode
import com.soldeno.lysn.moim.domain.MoimAPIResponseData

class AlarmSyncListener(private val context: Context?) : IOnMoimBaseRequestListener<MoimAPIResponseData> {
    override fun onResponse(result: MoimBaseResponse<MoimAPIResponseData>?) {
        if (result != null) {
            if (result.data == null) {
                ErrorCode.onShowErrorToast(context, result.errorCode, result.detail)
            } else {
                // When data is present but carries no alarmIdx, processing ends here and nothing
                // is updated.
                val alarmIdx = result.data?.alarmIdx ?: return

                if (alarmIdx != -1L) {
                    // Only a larger index counts: with 5 stored, an incoming 7 saves 7 and
                    // broadcasts, while an incoming 3 or 5 does nothing.
                    if (alarmIdx > AppPreferences.getInstance().getMoimNewNotificationFlag(context)) {
                        AppPreferences.getInstance().setCheckNewMoimAlarmLastTime(context, System.currentTimeMillis())
                        AppPreferences.getInstance().setMoimNewNotificationFlag(context, result.data?.alarmIdx?:-1)
                        val intent = Intent(AppUtils.ACTION_CHECK_NEW_NOTIFICATION)
                        context?.sendBroadcast(intent)
                    }
                } else if (AppPreferences.getInstance().getMoimNewNotificationFlag(context) != -1L) {
                    AppPreferences.getInstance().setCheckNewMoimAlarmLastTime(context, System.currentTimeMillis())
                    AppPreferences.getInstance().setMoimNewNotificationFlag(context, result.data?.alarmIdx?:-1)
                    AppPreferences.getInstance().setReadMoimNewNotificationIdx(context, -1)
                    val intent = Intent(AppUtils.ACTION_CHECK_NEW_NOTIFICATION)
                    context?.sendBroadcast(intent)
                }
            }
        }
    }

    override fun onFailure(t: Throwable) {
    }
}
