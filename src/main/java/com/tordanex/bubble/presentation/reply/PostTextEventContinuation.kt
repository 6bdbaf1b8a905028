package com.tordanex.bubble.presentation.reply

import o.AdtsExtractorExternalSyntheticLambda0
import o.PsExtractorExternalSyntheticLambda0
import o.access902
import o.calculateAverageFrameSize
import o.length
import o.parseAudioMuxElement
import o.peekIntAtPosition

/**
 * Coroutine body that posts the reply text to the bubble live data. create copies viewModel and
 * text into a new instance, so every invocation runs with its own state.
 */
internal class PostTextEventContinuation(
    private val viewModel: BubbleReplyListViewModelImpl,
    private val text: String,
    element: parseAudioMuxElement<in PostTextEventContinuation>?,
) : peekIntAtPosition(
    2, element,
), PsExtractorExternalSyntheticLambda0 {
    override fun invokeSuspend(o1: Any?): Any? {
        // A resume value of this type carries a throwable, which is rethrown before anything is
        // posted.
        if (o1 is calculateAverageFrameSize.MediaBrowserCompatCustomActionResultReceiver) throw o1.MediaBrowserCompatCustomActionResultReceiver
        BubbleReplyListViewModelImpl.getBubbleLiveData(viewModel)
            .RemoteActionCompatParcelizer(
                access902.MediaBrowserCompatSearchResultReceiver(
                    text,
                ),
            )
        return AdtsExtractorExternalSyntheticLambda0.read
    }

    override fun create(o1: Any?, element: parseAudioMuxElement<*>?): parseAudioMuxElement<AdtsExtractorExternalSyntheticLambda0> =
        PostTextEventContinuation(
            viewModel, text,
            element as parseAudioMuxElement<in PostTextEventContinuation>?,
        )

    /**
     * There is no suspension point, so the new instance finishes in one pass.
     */
    override fun invoke(o1: Any?, o2: Any?): Any? =
        (create(o1 as length, o2 as parseAudioMuxElement<*>) as PostTextEventContinuation).invokeSuspend(
            AdtsExtractorExternalSyntheticLambda0.read,
        )
}
