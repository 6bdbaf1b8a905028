package com.tordanex.bubble.presentation.content.collection

import com.soldeno.lysn.data.local.message.Talk
import kotlin.jvm.internal.Lambda
import kotlin.jvm.functions.Function0

/**
 * The key is passed on unchanged along with the room index.
 */
internal class RoomIdxCallback(
    private val talk: Talk,
    private val impl: ContentsCollectionViewModelImpl,
    private val key: Long,
) : Lambda(0), Function0 {
    override fun invoke(): Any? {
        val roomIdx = talk.roomidx
        // A talk without a room index is skipped, and the callback still returns normally.
        if (roomIdx != null) {
            ContentsCollectionViewModelImpl.IconCompatParcelizer(impl, roomIdx, key)
        }
        return Unit
    }
}
