/*
 * Turns download dialog outcomes into toast messages. A ready file shows a completion string, and
 * any failure shows one generic error string whatever its code. A cancellation shows nothing.
 */
package com.soldeno.lysn.moim.repository

import android.content.Context
import android.net.Uri
import com.tordanex.bubble.playm.R
import com.soldeno.lysn.AppUtils
import com.soldeno.lysn.moim.ui.FileDownloadDialog

class DownloadToastCallback(private val context: Context?) : FileDownloadDialog.DownloadListener {
    override fun onFileReady(uri: Uri?) {
        AppUtils.showToastMessage(context, context?.getString(R.string.dontalk_download_complete), 0)
    }

    override fun onFailed(code: Int) {
        AppUtils.showToastMessage(context, context?.getString(R.string.wibeetalk_moim_error_code_unknown), 0)
    }

    override fun onCancelled() {
    }
}
