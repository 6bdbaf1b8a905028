/*
 * Suspends while BubbleReplyListViewModelImpl.write runs on this view model.
 */
package com.tordanex.bubble.presentation.reply

@Suppress("FunctionName")
suspend fun BubbleReplyListViewModelImpl.setHasDecor() {
    BubbleReplyListViewModelImpl.write(this)
}
