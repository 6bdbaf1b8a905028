/*
 * Replaces the view model's state through a compare-and-set loop, then runs two follow-up calls in
 * order.
 */
package com.tordanex.bubble.presentation.content.collection

import o.isBlendWithPreviousFrame
import o.renderFrame

internal suspend fun ContentsCollectionViewModelImpl.updateStateAndRefresh() {
    // Read once, so every retry negates the same flag value.
    val flag = MediaBrowserCompatCustomActionResultReceiver_4.MediaBrowserCompatCustomActionResultReceiver().RemoteActionCompatParcelizer
    val state = ContentsCollectionViewModelImpl.MediaSessionCompatQueueItem(this)
    // Retry until the new state is swapped in atomically
    while (true) {
        // Re-reading on each pass means a concurrently changed state is rebuilt rather than
        // overwritten.
        val current = state.MediaBrowserCompatCustomActionResultReceiver()
        if (state.RemoteActionCompatParcelizer(
                current,
                renderFrame.read(current as renderFrame, false, !flag, false, null, 13)
            )
        ) {
            break
        }
    }

    ContentsCollectionViewModelImpl.IconCompatParcelizer(
        this,
        isBlendWithPreviousFrame.RemoteActionCompatParcelizer.RemoteActionCompatParcelizer
    )
    MediaBrowserCompatMediaItem()
}
