/*
 * Emits a ResultWrapper.Message with the generic error-occurred text through eventFlow(), looking
 * up the string from the application context at call time.
 */
package com.tordanex.bubble.presentation.bubblevote.detail

import com.tordanex.bubble.R
import com.soldeno.lysn.MyApplication
import common.ResultWrapper

internal suspend fun BubbleVoteDetailViewModelImpl.ShowErrorMessageCoroutine() {
    eventFlow().MediaBrowserCompatCustomActionResultReceiver(
        ResultWrapper.Message(MyApplication.getAppContext().getString(
            R.string.common_msg_error_occurred))
    )
}
