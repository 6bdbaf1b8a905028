/*
 * Builds a talk-URL action from the given url and the talk's own url, then passes it to the object
 * that getTalkUrlActions returns.
 */
package com.tordanex.bubble.presentation.box.detail

import com.soldeno.lysn.data.local.message.Talk

internal class SendTalkUrlCoroutine(
    private val impl: ChatDetailViewModelImpl,
    private val url: String,
    private val talk: Talk
) {
    suspend operator fun invoke() {
        ChatDetailViewModelImpl.getTalkUrlActions(impl).MediaBrowserCompatCustomActionResultReceiver(
            ChatDetailViewModelImpl.createTalkUrlAction(impl, url, talk.url)
        )
    }
}
