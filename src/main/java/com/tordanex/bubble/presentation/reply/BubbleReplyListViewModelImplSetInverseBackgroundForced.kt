package com.tordanex.bubble.presentation.reply

import o.lambdarun0
import o.lambdarun1
import o.checkImageLoaded

class BubbleReplyListViewModelImplSetInverseBackgroundForced(
        private val lambdarun: lambdarun1<String>
) {
    /**
     * write only ever receives a checkImageLoaded built from the String given to the wrapper.
     */
    suspend operator fun invoke(
            write: lambdarun0<checkImageLoaded>
    ) = lambdarun.MediaBrowserCompatCustomActionResultReceiver(BubbleReplyListViewModelImplSetInverseBackgroundForced4<String>(write))
}
