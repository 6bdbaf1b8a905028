/*
 * Builds a ResponsePutOpenChatManager that sets only curEnterIcon, wraps it with
 * access902.PlaybackStateCompat and hands it to RemoteActionCompatParcelizer on
 * MediaDescriptionCompat(this).
 */
package com.tordanex.bubble.presentation.reply

import o.ResponsePutOpenChatManager
import o.access902

@Suppress("FunctionName")
suspend fun BubbleReplyListViewModelImpl.setIcon(
    curEnterIcon: Int
) {
    BubbleReplyListViewModelImpl.MediaDescriptionCompat(this)
        .RemoteActionCompatParcelizer(
            access902.PlaybackStateCompat(
                ResponsePutOpenChatManager(
                    curEnterIcon = curEnterIcon
                )
            )
        )
}
