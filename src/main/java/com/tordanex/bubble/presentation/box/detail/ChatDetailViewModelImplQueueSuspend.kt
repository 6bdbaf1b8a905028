package com.tordanex.bubble.presentation.box.detail

import o.AdtsExtractorExternalSyntheticLambda0
import o.PsExtractorExternalSyntheticLambda0
import o.calculateAverageFrameSize
import o.findHeader
import o.getSignature
import o.lambdasaveActions2
import o.length
import o.parseAudioMuxElement
import o.peekIntAtPosition
import o.r8lambdaQwcn1NjCsgxYvA5Vzd4jHyQOX2k

/**
 * Suspending block that passes a value built from the receiver's field to the view model's
 * actions; label 0 starts and label 1 resumes.
 */
@Suppress("UNCHECKED_CAST")
internal class ChatDetailViewModelImplQueueSuspend(
    private val viewModel: ChatDetailViewModelImpl,
    private val receiver: r8lambdaQwcn1NjCsgxYvA5Vzd4jHyQOX2k.MediaBrowserCompatCustomActionResultReceiver<String>,
    element: parseAudioMuxElement<in ChatDetailViewModelImplQueueSuspend>
) : peekIntAtPosition(2, element as parseAudioMuxElement<Any?>),
    PsExtractorExternalSyntheticLambda0<length, parseAudioMuxElement<in AdtsExtractorExternalSyntheticLambda0>, Any?> {
    private var label = 0

    override fun invokeSuspend(o1: Any?): Any? {
        val nn = findHeader.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                // A failure result is rethrown rather than passed on as data.
                if (o1 is calculateAverageFrameSize.MediaBrowserCompatCustomActionResultReceiver) {
                    throw o1.MediaBrowserCompatCustomActionResultReceiver
                }
                val actions: lambdasaveActions2 = ChatDetailViewModelImpl.MediaBrowserCompatItemReceiver(viewModel)
                // The field is read only at the start of the block, so its value at that moment is
                // the one sent.
                val write = getSignature.write(receiver.MediaBrowserCompatCustomActionResultReceiver)
                // Label changes before the call, so a resume after suspension takes branch 1 and
                // the value is not sent again.
                label = 1
                if (actions.MediaBrowserCompatCustomActionResultReceiver(write, this) == nn) {
                    return nn
                }
                return AdtsExtractorExternalSyntheticLambda0.read
            }
            1 -> {
                if (o1 is calculateAverageFrameSize.MediaBrowserCompatCustomActionResultReceiver) {
                    throw o1.MediaBrowserCompatCustomActionResultReceiver
                }
                return AdtsExtractorExternalSyntheticLambda0.read
            }
            else -> {
                // Reached only when this object is resumed before invoke has started it.
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        }
    }

    override fun invoke(length: length, parseaudiomuxelement: parseAudioMuxElement<in AdtsExtractorExternalSyntheticLambda0>): Any? {
        // A new instance per invoke keeps label at 0 for each run.
        return (create(length, parseaudiomuxelement) as ChatDetailViewModelImplQueueSuspend).invokeSuspend(AdtsExtractorExternalSyntheticLambda0.read)
    }

    override fun create(o1: Any?, element: parseAudioMuxElement<*>): parseAudioMuxElement<AdtsExtractorExternalSyntheticLambda0> {
        return ChatDetailViewModelImplQueueSuspend(
            viewModel,
            receiver,
            element as parseAudioMuxElement<in ChatDetailViewModelImplQueueSuspend>
        ) as parseAudioMuxElement<AdtsExtractorExternalSyntheticLambda0>
    }
}
