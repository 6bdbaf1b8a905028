/*
 * Reacts to the outcome of a file download dialog. Cancellation does nothing, failure shows a
 * generic unknown-error toast, and a ready file is opened through FileBoxManager.
 */
package com.soldeno.lysn.moim.repository

import android.content.Context
import android.net.Uri
import android.widget.Toast
import com.tordanex.bubble.playm.R
import com.soldeno.lysn.AppUtils
import com.soldeno.lysn.file.FileBoxManager
import com.soldeno.lysn.moim.ui.FileDownloadDialog
import java.io.File

internal class FileSaveCallback(private val context: Context?) : FileDownloadDialog.DownloadListener {

    override fun onCancelled() {
        // intentionally left blank
    }

    /**
     * The reason code is ignored, and nothing is shown when context is null.
     */
    override fun onFailed(reason: Int) {
        context?.let { ctx ->
            ctx.getString(R.string.wibeetalk_moim_error_code_unknown)?.let { msg ->
                AppUtils.showToastMessage(ctx, msg, Toast.LENGTH_SHORT)
            }
        }
    }

    override fun onFileReady(fileUri: Uri?) {
        val uri = fileUri ?: return
        // The Uri's path is wrapped in a File and passed through AppUtils.getFileUri before
        // opening. A null Uri or null path opens nothing.
        uri.path?.let { p ->
            val file = File(p)
            val providerUri = AppUtils.getFileUri(context, null, file)
            FileBoxManager.getInstance().openFileUri(context, providerUri)
        }
    }
}
