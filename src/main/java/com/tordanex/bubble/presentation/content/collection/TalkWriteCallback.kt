/*
 * Zero-argument callback that, when invoked, passes its captured view model and talk to the static
 * write helper and returns Unit.
 */
package com.tordanex.bubble.presentation.content.collection

import kotlin.jvm.internal.Lambda
import com.soldeno.lysn.data.local.message.Talk

internal class TalkWriteCallback(
    private val impl: ContentsCollectionViewModelImpl,
    private val talk: Talk,
) : Lambda(0), Function0 {
    override fun invoke(): Any? {
        ContentsCollectionViewModelImpl.write(impl, talk)
        return Unit
    }
}
