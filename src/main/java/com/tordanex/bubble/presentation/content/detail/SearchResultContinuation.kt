package com.tordanex.bubble.presentation.content.detail

import o.AdtsExtractorExternalSyntheticLambda0
import o.PsExtractorExternalSyntheticLambda0
import o.calculateAverageFrameSize
import o.length
import o.parseAudioMuxElement
import o.peekIntAtPosition

internal class SearchResultContinuation(
    private var throwable: Throwable?,
    private var viewModel: NewChatDetailViewModelImpl,
    element: parseAudioMuxElement<in SearchResultContinuation>?
) : peekIntAtPosition(2, element as parseAudioMuxElement<Any?>?), PsExtractorExternalSyntheticLambda0 {
    private var label: Int = 0
    private var scope: Any? = null

    /**
     * A failure result is rethrown before anything else, so the message is shown only when this is
     * resumed with a normal value.
     */
    override fun invokeSuspend(result: Any?): Any? {
        if (result is calculateAverageFrameSize.MediaBrowserCompatCustomActionResultReceiver) {
            throw result.MediaBrowserCompatCustomActionResultReceiver
        }
        NewChatDetailViewModelImpl.showMessage(viewModel, 2131756554)
        return AdtsExtractorExternalSyntheticLambda0.read
    }

    /**
     * Builds a fresh instance bound to the receiver and runs it at once, with
     * AdtsExtractorExternalSyntheticLambda0.read as the start value.
     */
    override fun invoke(receiver: Any?, completion: Any?): Any? {
        return ((create(receiver as length, completion as parseAudioMuxElement<*>) as SearchResultContinuation).invokeSuspend(
            AdtsExtractorExternalSyntheticLambda0.read
        ))
    }

    override fun create(value: Any?, element: parseAudioMuxElement<*>?): parseAudioMuxElement<AdtsExtractorExternalSyntheticLambda0> {
        val receiver = SearchResultContinuation(throwable, viewModel, element as parseAudioMuxElement<in SearchResultContinuation>?)
        receiver.scope = value
        return (receiver as parseAudioMuxElement<AdtsExtractorExternalSyntheticLambda0>?)!!
    }
}
