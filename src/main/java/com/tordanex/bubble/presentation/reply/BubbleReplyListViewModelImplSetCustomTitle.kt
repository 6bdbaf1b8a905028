/*
 * Builds a ResponsePutOpenChatManager that sets only curTitle, wraps it with
 * access902.PlaybackStateCompat and passes it to RemoteActionCompatParcelizer on
 * MediaDescriptionCompat(this), suspending until that call returns.
 */
package com.tordanex.bubble.presentation.reply

import o.ResponsePutOpenChatManager
import o.access902

@Suppress("FunctionName")
suspend fun BubbleReplyListViewModelImpl.setCustomTitle(
        curTitle: String
) {
    BubbleReplyListViewModelImpl.MediaDescriptionCompat(this)
            .RemoteActionCompatParcelizer(
                    access902.PlaybackStateCompat(
                            ResponsePutOpenChatManager(
                                    curTitle = curTitle
                            )
                    )
            )
}
