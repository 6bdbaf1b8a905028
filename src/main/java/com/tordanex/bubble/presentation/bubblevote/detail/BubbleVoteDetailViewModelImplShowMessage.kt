/*
 * Wraps the given text in ResultWrapper.Message and emits it on uiEvents.
 */
package com.tordanex.bubble.presentation.bubblevote.detail

import common.ResultWrapper

internal suspend fun BubbleVoteDetailViewModelImpl.showMessage(message: String) {
    uiEvents
        .emit(
            ResultWrapper.Message(
                message = message
            )
        )
}
