/*
 * Passes the lambdarun flow of strings to MediaBrowserCompatCustomActionResultReceiver with a
 * BubbleReplyListViewModelImplSetInverseBackgroundForced4 adapter, so each string reaches the
 * given collector as a checkImageLoaded value.
 */
package com.tordanex.bubble.presentation.reply

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.Flow
import o.checkImageLoaded

class BubbleReplyListViewModelImplSetInverseBackgroundForced(
        private val lambdarun: Flow<String>
) {
    suspend operator fun invoke(
            write: FlowCollector<checkImageLoaded>
    ) = lambdarun.MediaBrowserCompatCustomActionResultReceiver(BubbleReplyListViewModelImplSetInverseBackgroundForced4<String>(write))
}
