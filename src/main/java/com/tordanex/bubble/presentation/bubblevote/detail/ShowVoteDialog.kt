/*
 * Sends a confirmation dialog through resultSink that cannot be cancelled. Only its OK action
 * casts the vote.
 */
package com.tordanex.bubble.presentation.bubblevote.detail

import com.tordanex.bubble.R
import o.DialogParams
import o.ResultWrapper

suspend fun BubbleVoteDetailViewModelImpl.showVoteDialog() {
        val res = resultSink
        // selectedItems is read when OK runs, not when the dialog is built, so later selection
        // changes are counted.
        val confirmAction = { vote(selectedItems, false) }
        res.emit(
            ResultWrapper.Dialog(
                DialogParams(
                    message = R.string.bubble_vote_confirm_vote,
                    okStr = R.string.ok,
                    okAction = confirmAction,
                    cancelStr = R.string.cancel,
                    isCancelable = false
                )
            )
        )
    }
