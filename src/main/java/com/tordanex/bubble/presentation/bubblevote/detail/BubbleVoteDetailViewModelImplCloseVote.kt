/*
 * Asks closeVoteUseCase to close the vote and maps the Updatable result onto view-model state or
 * an error event on uiEvents. Only a real update moves voteStatus to COUNTING, and onVoteCounting
 * then also runs if justWarning is true.
 */
package com.tordanex.bubble.presentation.bubblevote.detail

import com.tordanex.bubble.R
import com.tordanex.bubble.domain.entity.bubblevote.BubbleVoteStatus
import common.ContextHolder
import common.ResultWrapper
import common.Updatable

internal suspend fun BubbleVoteDetailViewModelImpl.closeBubbleVote(
    errorMessage: String,
    justWarning: Boolean
) {
    val state = closeVoteUseCase
    when (val result = state.closeVote(errorMessage)) {
        is Updatable.Success -> {
            // A Success that reports no update is handled as an error, using the generic
            // unknown-error string.
            if (result.isUpdated) {
                voteStatus.setValue(
                    BubbleVoteStatus.COUNTING
                )

                if (justWarning) {
                    onVoteCounting(errorMessage)
                }
            } else {
                uiEvents
                    .emit(
                        ResultWrapper.Error(
                            ContextHolder.getContext().getString(R.string.unknown_error)
                        )
                    )
            }
        }

        is Updatable.Failure -> {
            // Falls back to the unknown-error string when the failure carries no message.
            uiEvents.emit(
                ResultWrapper.Error(
                    result.message ?: ContextHolder.getContext().getString(R.string.unknown_error)
                )
            )
        }
    }
}
