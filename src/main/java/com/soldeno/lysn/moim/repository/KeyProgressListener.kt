package com.soldeno.lysn.moim.repository

import android.content.Context
import com.soldeno.lysn.AppUtils

/**
 * Reports the result of a keyed task to [callback].
 */
class KeyProgressListener
constructor(
    private val callback: AppUtils.ActionCallback?,
    private val context: Context): AppUtils.ProgressListener {
    override fun onResult(key: String, result: Int) {
        // 10000 is the success result code
        if (result == 10000) {
            callback?.onSuccess()
        }else {
            // Any other code, negatives included, runs the shared failure handling before the
            // callback.
            AppUtils.handleFailure(context)
            callback?.onFailure()
        }
    }

    // Progress is ignored; only the final result is reported.
    override fun onProgressPercentage(key: String, percentage: Long) {}
}
