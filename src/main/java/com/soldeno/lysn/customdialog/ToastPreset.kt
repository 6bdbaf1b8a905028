/*
 * Shows a toast from ToastPresetData, using msgStr before msgRes. runCatching drops any exception
 * from the resource lookup or the display without reporting it.
 */
package com.soldeno.lysn.customdialog

import android.content.Context
import com.soldeno.lysn.AppUtils

fun showToast(context: Context, toastPresetData: ToastPresetData) {
    runCatching {
        val toastMsg = toastPresetData.msgStr ?: context.getString(toastPresetData.msgRes)

        AppUtils.showToastMessage(context, toastMsg, toastPresetData.duration)
    }
}
