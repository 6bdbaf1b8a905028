/*
 * Zero-argument callback that hands the captured talk's roomidx and key to a static view model
 * helper.
 */
package com.tordanex.bubble.presentation.content.collection

import kotlin.jvm.internal.Lambda
import com.soldeno.lysn.data.local.message.Talk

internal class RoomIdxCallback(
    private val talk: Talk,
    private val impl: ContentsCollectionViewModelImpl,
    private val key: Long,
) : Lambda(0), Function0 {
    override fun invoke(): Any? {
        val roomIdx = talk.roomidx
        // Talks with a null roomidx are skipped silently.
        if (roomIdx != null) {
            ContentsCollectionViewModelImpl.IconCompatParcelizer(impl, roomIdx, key)
        }
        return Unit
    }
}
