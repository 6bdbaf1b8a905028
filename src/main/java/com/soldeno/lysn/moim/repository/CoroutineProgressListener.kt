/*
 * Forwards upload progress to a ProgressListener on the main dispatcher. Final results are
 * ignored.
 */
package com.soldeno.lysn.moim.repository

import com.soldeno.lysn.moim.repository.PostRepository.ProgressListener
import com.soldeno.lysn.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CoroutineProgressListener(
    private val callback: ProgressListener?
): AppUtils.ProgressListener {
    override fun onResult(fileUrl: String, errorCode: Int) {
    }

    override fun onProgressPercentage(fileUrl: String, fileSize: Long) {
        // Each update starts a coroutine in a new scope, so updates are not tied to any lifecycle.
        CoroutineScope(Dispatchers.Main).launch {
            callback?.onProgressPercentage(fileUrl, fileSize)
        }
    }
}
