/*
 * Turns each reply setting into one display string for the downstream collector. A leading sticon
 * or anicon is passed through getPassthroughDecoderInfo.read. If no text is left, a string
 * resource is emitted instead; otherwise runs of whitespace are collapsed.
 */
package com.tordanex.bubble.presentation.reply

import kotlinx.coroutines.flow.FlowCollector
import o.ResponsePostBoxSetting
import o.getPassthroughDecoderInfo

class ReplyMessageCollector(
    private val impl: BubbleReplyListViewModelImpl,
    private val collector: FlowCollector<String>
) : FlowCollector<ResponsePostBoxSetting?> {

    override suspend fun emit(value: ResponsePostBoxSetting?) {
        // A null value or a null message becomes empty and goes straight to the fallback string.
        var content = value?.message.orEmpty()
        if (content.isNotEmpty()) {
            // A leading sticon is handled first; the anicon is only checked when no sticon matched.
            content = when {
                value != null && !value.sticon.isNullOrEmpty() && content.startsWith(value.sticon) -> {
                    getPassthroughDecoderInfo.read(content, value.sticon)
                }
                value != null && !value.anicon.isNullOrEmpty() && content.startsWith(value.anicon) -> {
                    getPassthroughDecoderInfo.read(content, value.anicon)
                }
                else -> content
            }
        }

        if (content.isEmpty()) {
            collector.emit(BubbleReplyListViewModelImpl.getContext(impl).getString(2131755713))
        } else {
            // Each line-break run or whitespace run becomes one space, so "a\n\nb  c" becomes "a b
            // c".
            collector.emit(content.replace("[\\r\\n]+|\\s+".toRegex(), " "))
        }
    }
}
