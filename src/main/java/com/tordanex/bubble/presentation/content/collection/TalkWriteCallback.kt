package com.tordanex.bubble.presentation.content.collection

import com.soldeno.lysn.data.local.message.Talk
import kotlin.jvm.internal.Lambda
import kotlin.jvm.functions.Function0

/**
 * Holds the view model and talk so the write runs only when the callback is invoked.
 */
internal class TalkWriteCallback(
    private val impl: ContentsCollectionViewModelImpl,
    private val talk: Talk,
) : Lambda(0), Function0 {
    override fun invoke(): Any? {
        ContentsCollectionViewModelImpl.write(impl, talk)
        return Unit
    }
}
