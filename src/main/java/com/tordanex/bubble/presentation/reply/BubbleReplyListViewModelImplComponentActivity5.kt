package com.tordanex.bubble.presentation.reply

import o.length

internal class ComponentActivity5(
    private val impl: BubbleReplyListViewModelImpl,
    private val userId: Int,
) : suspend length.() -> Unit {
    override suspend fun invoke(scope: length) {
        // currentCount is read when the block runs, not when it is built.
        impl.getImagePermission(userId, impl.currentCount, true)
    }
}
