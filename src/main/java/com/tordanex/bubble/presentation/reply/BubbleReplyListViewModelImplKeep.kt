/*
 * Suspend block that runs impl.loadMore, then the optional refreshFinish callback.
 */
package com.tordanex.bubble.presentation.reply

import kotlinx.coroutines.CoroutineScope

internal class Keep(
    private val impl: BubbleReplyListViewModelImpl,
    private val refreshFinish: (() -> Unit)?,
) : suspend length.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        impl.loadMore()
        // Runs only after loadMore returns and is skipped when null.
        refreshFinish?.invoke()
    }
}
