/*
 * Passes every emitted voter list, null included, straight to the view model's setVoters without
 * filtering or changing it.
 */
package com.tordanex.bubble.presentation.bubblevote.detail

import kotlinx.coroutines.flow.FlowCollector

class BubbleVoteListCollector(
    private val viewModel: BubbleVoteDetailViewModelImpl
) : FlowCollector<List<BubbleVoteUserModel>?> {
    override suspend fun emit(value: List<BubbleVoteUserModel>?) {
        viewModel.setVoters(value)
    }
}
