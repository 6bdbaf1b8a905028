package com.tordanex.bubble.presentation.reply

import o.AdtsExtractorExternalSyntheticLambda0
import o.PsExtractorExternalSyntheticLambda0
import o.access902
import o.calculateAverageFrameSize
import o.length
import o.parseAudioMuxElement
import o.peekIntAtPosition

/**
 * Posts one fixed event to the bubble live data. Unlike the text variant it has no payload, so
 * create copies only viewModel.
 */
internal class PostDefaultEventContinuation(
    private val viewModel: BubbleReplyListViewModelImpl,
    element: parseAudioMuxElement<in PostDefaultEventContinuation>?,
) : peekIntAtPosition(
    2, element,
), PsExtractorExternalSyntheticLambda0 {
    override fun invokeSuspend(o1: Any?): Any? {
        if (o1 is calculateAverageFrameSize.MediaBrowserCompatCustomActionResultReceiver) throw o1.MediaBrowserCompatCustomActionResultReceiver
        BubbleReplyListViewModelImpl.getBubbleLiveData(viewModel)
            .RemoteActionCompatParcelizer(access902.MediaDescriptionCompat.read)
        return AdtsExtractorExternalSyntheticLambda0.read
    }

    override fun create(o1: Any?, element: parseAudioMuxElement<*>?): parseAudioMuxElement<AdtsExtractorExternalSyntheticLambda0> =
        PostDefaultEventContinuation(
            viewModel, element as parseAudioMuxElement<in PostDefaultEventContinuation>?,
        )

    /**
     * This never suspends. The failure check and the single post run in one pass, and then the
     * shared constant is returned.
     */
    override fun invoke(o1: Any?, o2: Any?): Any? =
        (create(o1 as length, o2 as parseAudioMuxElement<*>) as PostDefaultEventContinuation).invokeSuspend(
            AdtsExtractorExternalSyntheticLambda0.read,
        )
}
