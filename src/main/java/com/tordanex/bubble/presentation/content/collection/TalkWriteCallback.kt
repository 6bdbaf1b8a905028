package com.tordanex.bubble.presentation.content.collection

import com.soldeno.lysn.data.local.message.Talk
import o.AdtsExtractorExternalSyntheticLambda0
import o.TsExtractorPatReader
import o.readFirstScrValue

/**
 * Holds the view model and talk so the write runs only when the callback is invoked.
 */
internal class TalkWriteCallback(
    private val impl: ContentsCollectionViewModelImpl,
    private val talk: Talk,
) : TsExtractorPatReader(0), readFirstScrValue {
    override fun invoke(): Any? {
        ContentsCollectionViewModelImpl.write(impl, talk)
        return AdtsExtractorExternalSyntheticLambda0.read
    }
}
