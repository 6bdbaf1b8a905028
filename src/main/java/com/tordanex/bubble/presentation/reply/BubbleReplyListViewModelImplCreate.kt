/*
 * Collapses the reply layout to its all-gone state when needed, then forwards a ban-rejoin
 * response as an event.
 */
package com.tordanex.bubble.presentation.reply

import com.tordanex.bubble.presentation.reply.BubbleReplyListViewModelImpl.ReplyLayoutState
import shared.ReplyListEvent
import shared.ResponsePutOpenChatBanRejoin

internal fun BubbleReplyListViewModelImpl.handleBanRejoin(event: ResponsePutOpenChatBanRejoin) = launchInViewModel {
    if (stateMachine.currentState() != ReplyLayoutState.GONE_KEYBOARD__GONE_EMOTION__GONE_ATTACH) {
        stateMachine.transition(ReplyLayoutState.GONE_KEYBOARD__GONE_EMOTION__GONE_ATTACH)
        // Sent only when a transition happened, so a layout already collapsed gets no duplicate
        // collapse event.
        eventChannel.trySend(ReplyListEvent.LayoutCollapsed)
    }
    eventChannel.trySend(ReplyListEvent.BanRejoin(response = event))
}
