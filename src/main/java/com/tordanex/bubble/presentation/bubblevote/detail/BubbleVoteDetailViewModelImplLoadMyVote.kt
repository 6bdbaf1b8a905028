/*
 * Loads the user's own vote for bubbleVoteId, sets hasVoted and the selection flags on the current
 * vote items, then calls onMyVoteLoaded. isLoading is raised first and cleared on both outcomes.
 */
package com.tordanex.bubble.presentation.bubblevote.detail

import common.Retryable

internal suspend fun BubbleVoteDetailViewModelImpl.loadMyVote() {
    isLoading.postValue(true)
    when (val result = getMyVoteUseCase.getMyVote(bubbleVoteId)) {
        is Retryable.Success -> {
            hasVoted.setValue(
                result.data.voteItemId.isNotEmpty()
            )
            // Mark every item the user has already voted for as selected
            mutableVoteItems.setValue(
                ArrayList(voteItems.value).map {
                    // An item is selected when its id appears anywhere in the returned voteItemId
                    // list, so several items can be selected at once.
                    it.copy(
                        isSelected = result.data.voteItemId.any { voteItem ->
                            voteItem == it.id
                        }
                    )
                }
            )
            isLoading.postValue(false)
            onMyVoteLoaded()
        }

        is Retryable.Failure -> {
            isLoading.postValue(false)
        }
    }
}
