/*
 * Suspend block that calls impl.getImagePermission for the captured user id.
 */
package com.tordanex.bubble.presentation.reply

import kotlinx.coroutines.CoroutineScope

internal class ComponentActivity5(
    private val impl: BubbleReplyListViewModelImpl,
    private val userId: Int,
) : suspend length.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // currentCount is read when the block runs, not when it is built.
        impl.getImagePermission(userId, impl.currentCount, true)
    }
}
