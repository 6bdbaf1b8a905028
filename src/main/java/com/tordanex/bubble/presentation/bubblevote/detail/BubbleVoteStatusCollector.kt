/*
 * Decides, for each emitted vote status, whether the detail view model only records it, also shows
 * results, or ignores it.
 */
package com.tordanex.bubble.presentation.bubblevote.detail

import com.tordanex.bubble.domain.entity.bubblevote.BubbleVoteStatus
import kotlinx.coroutines.flow.FlowCollector

class BubbleVoteStatusCollector(
    private val viewModel: BubbleVoteDetailViewModelImpl
) : FlowCollector<BubbleVoteStatus?> {
    override suspend fun emit(status: BubbleVoteStatus?) {
        // Branch order matters: COUNTING or COMPLETE with results visible wins even when the poll
        // is open. Any other status, null included, is recorded only while the poll is open.
        when {
            (status == BubbleVoteStatus.COUNTING ||
                status == BubbleVoteStatus.COMPLETE) &&
                viewModel.isResultVisible() -> {
                viewModel.updateStatus(status)
                viewModel.showResult()
            }
            viewModel.isPollOpen() -> {
                viewModel.updateStatus(status)
            }
        }
    }
}
