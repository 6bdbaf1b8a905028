package com.tordanex.bubble.presentation.reply

import com.soldeno.lysn.domains.BubbleManageTalkInfo

import o.AdtsExtractorExternalSyntheticLambda0
import o.PsExtractorExternalSyntheticLambda0
import o.ResponsePostBoxSetting
import o.calculateAverageFrameSize
import o.length
import o.parseAudioMuxElement
import o.peekIntAtPosition
import o.setArtistMention

/**
 * Loads the post box setting for text and count on the application and wraps it in
 * BubbleManageTalkInfo.
 */
internal class LoadManageTalkInfoContinuation(
    private val viewModel: BubbleReplyListViewModelImpl,
    private val text: String,
    private val count: Int,
    element: parseAudioMuxElement<in LoadManageTalkInfoContinuation>?,
) : peekIntAtPosition(
    2, element,
), PsExtractorExternalSyntheticLambda0 {
    /**
     * Set by create from its first argument. It is cast back on every run.
     */
    private var scope: Any? = null

    override fun invokeSuspend(o1: Any?): Any? {
        if (o1 is calculateAverageFrameSize.MediaBrowserCompatCustomActionResultReceiver) throw o1.MediaBrowserCompatCustomActionResultReceiver
        val coroutineScope = scope as length?
        val application = BubbleReplyListViewModelImpl.getApplication(viewModel)
        val str = text
        val i = count
        var result: Any?
        try {
            val setting: ResponsePostBoxSetting = setArtistMention.MediaSessionCompatToken.write.RemoteActionCompatParcelizer(
                application,
                null, str, i, true,
            )
            result = calculateAverageFrameSize.read(BubbleManageTalkInfo(setting))
        } catch (th: Throwable) {
            result = calculateAverageFrameSize.read(calculateAverageFrameSize.MediaBrowserCompatCustomActionResultReceiver(th))
        }
        // Success and caught failure pass through the same wrapper, so this single check alone
        // decides between returning null and returning the wrapped value.
        return if (calculateAverageFrameSize.write(result)) null else result
    }

    override fun create(o1: Any?, element: parseAudioMuxElement<*>?): parseAudioMuxElement<AdtsExtractorExternalSyntheticLambda0> =
        LoadManageTalkInfoContinuation(
            viewModel,
            text,
            count,
            element as parseAudioMuxElement<in LoadManageTalkInfoContinuation>?,
        ).also { it.scope = o1 }

    override fun invoke(o1: Any?, o2: Any?): Any? =
        (create(
            o1 as length,
            o2 as parseAudioMuxElement<*>,
        ) as LoadManageTalkInfoContinuation).invokeSuspend(
            AdtsExtractorExternalSyntheticLambda0.read,
        )
}
