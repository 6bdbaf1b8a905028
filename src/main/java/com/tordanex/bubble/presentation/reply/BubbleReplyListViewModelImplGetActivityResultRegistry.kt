/*
 * Moves the reply layout state to one with a visible keyboard: a visible emotion or attach panel
 * turns invisible, and one already invisible turns gone.
 */
package com.tordanex.bubble.presentation.reply

import com.tordanex.bubble.presentation.reply.BubbleReplyListViewModelImpl.ReplyLayoutState

internal fun BubbleReplyListViewModelImpl.showKeyboard() = launchInViewModel {
    // States not listed, such as a visible keyboard with both panels gone, are left unchanged.
    when (stateMachine.currentState()) {
        ReplyLayoutState.GONE_KEYBOARD__GONE_EMOTION__GONE_ATTACH -> {
            stateMachine.transition(ReplyLayoutState.VISIBLE_KEYBOARD__GONE_EMOTION__GONE_ATTACH)
        }
        // Example: two calls from this state go to
        // VISIBLE_KEYBOARD__GONE_EMOTION__INVISIBLE_ATTACH, then through the case below to
        // VISIBLE_KEYBOARD__GONE_EMOTION__GONE_ATTACH.
        ReplyLayoutState.GONE_KEYBOARD__GONE_EMOTION__VISIBLE_ATTACH -> {
            stateMachine.transition(ReplyLayoutState.VISIBLE_KEYBOARD__GONE_EMOTION__INVISIBLE_ATTACH)
        }
        ReplyLayoutState.GONE_KEYBOARD__VISIBLE_EMOTION__GONE_ATTACH -> {
            stateMachine.transition(ReplyLayoutState.VISIBLE_KEYBOARD__INVISIBLE_EMOTION__GONE_ATTACH)
        }
        ReplyLayoutState.VISIBLE_KEYBOARD__INVISIBLE_EMOTION__GONE_ATTACH -> {
            stateMachine.transition(ReplyLayoutState.VISIBLE_KEYBOARD__GONE_EMOTION__GONE_ATTACH)
        }
        ReplyLayoutState.VISIBLE_KEYBOARD__GONE_EMOTION__INVISIBLE_ATTACH -> {
            stateMachine.transition(ReplyLayoutState.VISIBLE_KEYBOARD__GONE_EMOTION__GONE_ATTACH)
        }
        else -> Unit
    }
}
