/*
 * Forwards MediaTranscoder progress for one PostItem to its progressPercentage and to an optional
 * ProgressListener. It flags failure or cancellation through the shared done array.
 */
package com.soldeno.lysn.moim.repository

import com.soldeno.lysn.AppUtils
import com.soldeno.lysn.moim.domain.PostItem
import net.ypresto.androidtranscoder.MediaTranscoder

internal class UploadProgressListener2(
    private val item: PostItem,
    private val scale: Int,
    private val listener: AppUtils.ProgressListener?,
    private val key: String?,
    private val done: BooleanArray
) : MediaTranscoder.Listener {

    /**
     * This starts at 0, so a first computed value of 0 is never reported.
     */
    private var lastPercentage = 0

    override fun onTranscodeProgress(d: Double) {
        // The transcoder's progress is multiplied by scale and truncated; for example, d 0.456
        // with scale 100 gives 45.
        val percentage = (d * scale).toInt()
        // Only rising values are forwarded, and only while the item is still marked as uploading.
        // The item is updated on the UI thread, while the listener is called with the key on the
        // calling thread.
        if (item.isUploadProgressing && lastPercentage < percentage) {
            lastPercentage = percentage
            AppUtils.runOnUiThread { applyProgress(item, percentage) }
            listener?.onProgressPercentage(key, percentage.toLong())
        }
    }

    override fun onTranscodeFailed(exception: Exception) {
        // done is shared with the creator; failure and cancellation both set done[0], which the caller reads as canceled.
        done[0] = true
    }

    override fun onTranscodeCompleted() {
        // intentionally left empty
    }

    override fun onTranscodeCanceled() {
        done[0] = true
    }

    private fun applyProgress(item: PostItem, percentage: Int) {
        item.progressPercentage = percentage
    }
}
