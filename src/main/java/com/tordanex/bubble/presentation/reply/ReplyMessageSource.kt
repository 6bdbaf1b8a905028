/*
 * Collects the reply setting flow and hands each value to a ReplyMessageCollector, which emits the
 * formatted text to the given collector.
 */
package com.tordanex.bubble.presentation.reply

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import o.ResponsePostBoxSetting

class ReplyMessageSource(
    private val source: Flow<ResponsePostBoxSetting?>,
    private val collector: FlowCollector<String>,
    private val impl: BubbleReplyListViewModelImpl
) {

    suspend fun run() {
        source.collect(ReplyMessageCollector(impl, collector))
    }
}
