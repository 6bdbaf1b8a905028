/*
 * Turns a file upload's 0–100 progress into overall progress above a base value. It reports that
 * value to a ProgressListener and mirrors it on the PostItem, doing both on the UI thread.
 */
package com.soldeno.lysn.moim.repository

import com.soldeno.lysn.moim.repository.PostRepository.ProgressListener
import com.soldeno.lysn.AppUtils
import com.soldeno.lysn.moim.domain.PostItem

class UploadProgressListener(
    private val callback: ProgressListener?,
    private val progress: Int,
    private val item: PostItem
) : AppUtils.ProgressListener {
    override fun onResult(fileUrl: String, errorCode: Int) {

    }

    private fun applyProgress(listener: ProgressListener?, fileSize: Long, progress: Int, fileUrl: String, item: PostItem) {
        // Once the listener reports cancellation, neither the listener nor the item gets further
        // updates.
        if (listener?.isCancelled == true) return
        // Scales the reported percentage into the range remaining above the base progress
        val uploadProgress = (((fileSize.toDouble() / 100) * (100 - progress)).toInt() + progress)
        listener?.onProgressPercentage(fileUrl, uploadProgress.toLong())
        // A canceled item keeps its last values. Otherwise both branches store the new value, and
        // isUploadProgressing is true only while the value stays below 100.
        if (!item.isCanceled) {
            if (!item.isUploadProgressing) {
                item.progressPercentage = uploadProgress
                item.isUploadProgressing = uploadProgress < 100
            } else {
                item.progressPercentage = uploadProgress
                if (uploadProgress >= 100) {
                    item.isUploadProgressing = false
                }
            }
        }
    }

    override fun onProgressPercentage(fileUrl: String, fileSize: Long) {
        AppUtils.runOnUiThread {
            applyProgress(callback, fileSize, progress, fileUrl, item)
        }
    }
}
