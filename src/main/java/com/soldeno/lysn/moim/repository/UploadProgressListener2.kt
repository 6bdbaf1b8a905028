package com.soldeno.lysn.moim.repository

import com.soldeno.lysn.AppUtils
import com.soldeno.lysn.moim.domain.PostItem
import i.a.a.a

internal class UploadProgressListener2(
    private val item: PostItem,
    private val scale: Int,
    private val listener: AppUtils.ProgressListener?,
    private val key: String?,
    private val done: BooleanArray
) : a.c_2 {

    /**
     * Highest percentage forwarded so far, so a repeated or lower value is dropped.
     */
    private var lastPercentage = 0

    override fun d(d: Double) {
        // With scale 100, d = 0.427 gives 42, because toInt truncates toward zero.
        val percentage = (d * scale).toInt()
        if (item.isUploadProgressing && lastPercentage < percentage) {
            lastPercentage = percentage
            AppUtils.runOnUiThread { applyProgress(item, percentage) }
            listener?.onProgressPercentage(key, percentage)
        }
    }

    override fun c(exception: Exception) {
        // done is shared with the creator; c and b both set done[0] to mark it finished.
        done[0] = true
    }

    override fun a() {
        // intentionally left empty
    }

    override fun b() {
        done[0] = true
    }

    private fun applyProgress(item: PostItem, percentage: Int) {
        item.progressPercentage = percentage
    }
}
