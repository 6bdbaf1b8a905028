package com.tordanex.bubble.presentation.content.detail

import kotlinx.coroutines.CoroutineScope

internal class SearchResultContinuation(
    private var throwable: Throwable?,
    private var viewModel: NewChatDetailViewModelImpl,
) : suspend (CoroutineScope) -> Unit {

    /**
     * A failure of an earlier step is thrown by the coroutine machinery before this runs, so the
     * message is shown only when this runs normally.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.showMessage(2131756554)
    }
}
