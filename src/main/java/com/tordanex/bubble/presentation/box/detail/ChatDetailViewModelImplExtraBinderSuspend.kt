package com.tordanex.bubble.presentation.box.detail

import o.AdtsExtractorExternalSyntheticLambda0
import o.PsExtractorExternalSyntheticLambda0
import o.ResponsePutOpenChatBanRejoin
import o.calculateAverageFrameSize
import o.findHeader
import o.lambdasaveActions2
import o.length
import o.parseAudioMuxElement
import o.peekIntAtPosition

/**
 * Suspending block that hands rejoin to the view model's actions; label 0 starts the call and
 * label 1 handles its resumption.
 */
@Suppress("UNCHECKED_CAST")
internal class ChatDetailViewModelImplExtraBinderSuspend(
    private val viewModel: ChatDetailViewModelImpl,
    private val rejoin: ResponsePutOpenChatBanRejoin,
    element: parseAudioMuxElement<in ChatDetailViewModelImplExtraBinderSuspend>
) : peekIntAtPosition(2, element as parseAudioMuxElement<Any?>),
    PsExtractorExternalSyntheticLambda0<length, parseAudioMuxElement<in AdtsExtractorExternalSyntheticLambda0>, Any?> {
    private var label = 0

    override fun invokeSuspend(o1: Any?): Any? {
        val nn = findHeader.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                // A failure result from the previous step is rethrown here instead of being
                // treated as a value.
                if (o1 is calculateAverageFrameSize.MediaBrowserCompatCustomActionResultReceiver) {
                    throw o1.MediaBrowserCompatCustomActionResultReceiver
                }
                val actions: lambdasaveActions2 = ChatDetailViewModelImpl.ParcelableVolumeInfo(viewModel)
                // Label is set before the call so that a resume after suspension enters branch 1,
                // not a second send.
                label = 1
                if (actions.MediaBrowserCompatCustomActionResultReceiver(rejoin, this) == nn) {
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
                // Any label other than 0 or 1 means this object was resumed without being started.
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        }
    }

    override fun invoke(length: length, parseaudiomuxelement: parseAudioMuxElement<in AdtsExtractorExternalSyntheticLambda0>): Any? {
        // Each invoke creates a fresh instance with label 0, so one object is never run twice.
        return (create(length, parseaudiomuxelement) as ChatDetailViewModelImplExtraBinderSuspend)
            .invokeSuspend(AdtsExtractorExternalSyntheticLambda0.read)
    }

    override fun create(o1: Any?, element: parseAudioMuxElement<*>): parseAudioMuxElement<AdtsExtractorExternalSyntheticLambda0> {
        return ChatDetailViewModelImplExtraBinderSuspend(
            viewModel,
            rejoin,
            element as parseAudioMuxElement<in ChatDetailViewModelImplExtraBinderSuspend>
        ) as parseAudioMuxElement<AdtsExtractorExternalSyntheticLambda0>
    }
}
