/*
 * Forwards a box-setting response and talk info to submitReply, run through launchInViewModel, as
 * its setting and data arguments.
 */
package com.tordanex.bubble.presentation.reply

import com.tordanex.bubble.domain.entity.reply.BubbleReplyTalkInfo
import shared.ResponsePostBoxSetting

internal fun BubbleReplyListViewModelImpl.handleSubmitReply(event: ResponsePostBoxSetting, action: BubbleReplyTalkInfo) = launchInViewModel {
    submitReply(
        setting = event,
        data = action
    )
}
