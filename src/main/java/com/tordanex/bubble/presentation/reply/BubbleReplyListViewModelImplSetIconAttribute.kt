/*
 * Takes initViewTreeOwners(this), wraps it with access902.write and hands the result to
 * RemoteActionCompatParcelizer on MediaDescriptionCompat(this).
 */
package com.tordanex.bubble.presentation.reply

import o.access902

@Suppress("FunctionName")
suspend fun BubbleReplyListViewModelImpl.setIconAttribute() {
    BubbleReplyListViewModelImpl.MediaDescriptionCompat(this)
            .RemoteActionCompatParcelizer(
                    access902.write(
                            BubbleReplyListViewModelImpl.initViewTreeOwners(this)
                    )
            )
}
