/*
 * Sends an info result describing the vote. The item count comes from the duration of the item at
 * the given index.
 */
package com.tordanex.bubble.presentation.bubblevote.detail

import o.ResultWrapper

suspend fun BubbleVoteDetailViewModelImpl.describeVote(index: Int) {
        val items = voteItems.readOnly()
        val res = resultSink
        res.emit(
            ResultWrapper.Info(
                title = voteTitle,
                desc = "$voteSubtitle",
                itemCount = items[index].duration,
                isAnonymous = isAnonymous
            )
        )
    }
