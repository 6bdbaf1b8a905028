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

/**
 * Suspending block that sends a value built from viewModel.write to the view model's actions;
 * label 0 starts and label 1 resumes.
 */
@Suppress("UNCHECKED_CAST")
internal class ChatDetailViewModelImplTokenSuspend(
    private val viewModel: ChatDetailViewModelImpl,
    element: parseAudioMuxElement<in ChatDetailViewModelImplTokenSuspend>?
) : peekIntAtPosition(2, element as parseAudioMuxElement<Any?>?),
    PsExtractorExternalSyntheticLambda0<length, parseAudioMuxElement<in AdtsExtractorExternalSyntheticLambda0>, Any?> {
    private var label = 0

    override fun invokeSuspend(o1: Any?): Any? {
        val nn = findHeader.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                // A failure result from the previous step is rethrown here.
                if (o1 is calculateAverageFrameSize.MediaBrowserCompatCustomActionResultReceiver) {
                    throw o1.MediaBrowserCompatCustomActionResultReceiver
                }
                val actions: lambdasaveActions2 = ChatDetailViewModelImpl.MediaBrowserCompatItemReceiver(viewModel)
                // viewModel.write is read when the block starts, not when it resumes.
                val parcelizer = getSignature.RemoteActionCompatParcelizer(viewModel.write)
                // Label is set before the call so that a resume enters branch 1 and the value is
                // not sent twice.
                label = 1
                if (actions.MediaBrowserCompatCustomActionResultReceiver(parcelizer, this) == nn) {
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
                // Any other label means resume came before invoke.
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        }
    }

    override fun invoke(length: length, parseaudiomuxelement: parseAudioMuxElement<in AdtsExtractorExternalSyntheticLambda0>): Any? {
        // Each invoke runs on a fresh copy whose label starts at 0.
        return (create(length, parseaudiomuxelement) as ChatDetailViewModelImplTokenSuspend).invokeSuspend(AdtsExtractorExternalSyntheticLambda0.read)
    }

    override fun create(o1: Any?, element: parseAudioMuxElement<*>): parseAudioMuxElement<AdtsExtractorExternalSyntheticLambda0> {
        return ChatDetailViewModelImplTokenSuspend(
            viewModel,
            element as parseAudioMuxElement<in ChatDetailViewModelImplTokenSuspend>
        ) as parseAudioMuxElement<AdtsExtractorExternalSyntheticLambda0>
    }
}
