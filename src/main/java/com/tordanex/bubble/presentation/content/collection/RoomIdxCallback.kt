package com.tordanex.bubble.presentation.content.collection

import com.soldeno.lysn.data.local.message.Talk
import o.AdtsExtractorExternalSyntheticLambda0
import o.TsExtractorPatReader
import o.readFirstScrValue

/**
 * The key is passed on unchanged along with the room index.
 */
internal class RoomIdxCallback(
    private val talk: Talk,
    private val impl: ContentsCollectionViewModelImpl,
    private val key: Long,
) : TsExtractorPatReader(0), readFirstScrValue {
    override fun invoke(): Any? {
        val roomIdx = talk.roomidx
        // A talk without a room index is skipped, and the callback still returns normally.
        if (roomIdx != null) {
            ContentsCollectionViewModelImpl.IconCompatParcelizer(impl, roomIdx, key)
        }
        return AdtsExtractorExternalSyntheticLambda0.read
    }
}
