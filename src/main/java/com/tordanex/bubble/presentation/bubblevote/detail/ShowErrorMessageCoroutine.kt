package com.tordanex.bubble.presentation.bubblevote.detail

import com.tordanex.bubble.R
import common.AppContext
import common.ResultWrapper

internal suspend fun BubbleVoteDetailViewModelImpl.ShowErrorMessageCoroutine() {
    // Sends the shared error-occurred string as a message through the event flow.
    eventFlow().MediaBrowserCompatCustomActionResultReceiver(
        ResultWrapper.Message(AppContext.get().getString(
            R.string.common_msg_error_occurred))
    )
}
