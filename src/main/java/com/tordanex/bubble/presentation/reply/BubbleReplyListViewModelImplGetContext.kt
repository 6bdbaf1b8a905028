/*
 * Sends a Delayed event on the event channel after a 100 ms coroutine delay.
 */
package com.tordanex.bubble.presentation.reply

import kotlinx.coroutines.delay
import shared.ReplyListEvent

internal fun BubbleReplyListViewModelImpl.sendDelayedEvent() = launchInViewModel {
    delay(100)
    eventChannel.trySend(ReplyListEvent.Delayed)
}
