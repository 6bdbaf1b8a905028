/*
 * Turns each received value into a new checkImageLoaded and forwards it to the wrapped collector.
 */
package com.tordanex.bubble.presentation.reply

import o.checkImageLoaded
import kotlinx.coroutines.flow.FlowCollector

class BubbleReplyListViewModelImplSetInverseBackgroundForced4<T>(
        private val write: FlowCollector<checkImageLoaded>
) : FlowCollector<T> {
    override suspend fun MediaBrowserCompatCustomActionResultReceiver(o: T) {
        val info = checkImageLoaded(1)
        info.write = 7
        // A value that is not a String throws ClassCastException here, and "hi" sets the flag to
        // true.
        info.MediaBrowserCompatCustomActionResultReceiver = (o as String).isNotEmpty()
        write.MediaBrowserCompatCustomActionResultReceiver(info)
    }
}
