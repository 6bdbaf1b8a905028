/*
 * Routes each chat detail event to an effect or a handler on NewChatDetailViewModelImpl. Back,
 * share, content and action clicks must pass ClickGuard first, while page changes and received
 * results go straight through. Event types not listed fall to else and are ignored.
 */
package com.tordanex.bubble.presentation.content.detail

import shared.ChatDetailEffect
import shared.ChatDetailEvent
import shared.ClickGuard

internal suspend fun NewChatDetailViewModelImpl.handleEvent(
    event: ChatDetailEvent,
) {
    when (event) {
        is ChatDetailEvent.BackClicked -> {
            // When ClickGuard refuses, this returns early and no effect or handler runs.
            if (!ClickGuard.isClickAllowed()) return
            effects.dispatch(ChatDetailEffect.NavigateBack)
        }

        is ChatDetailEvent.ShareClicked -> {
            if (!ClickGuard.isClickAllowed()) return
            effects.dispatch(ChatDetailEffect.ShareContent)
        }

        is ChatDetailEvent.PageChanged -> onPageChanged(event.page)

        is ChatDetailEvent.ContentClicked -> {
            if (!ClickGuard.isClickAllowed()) return
            onContentClicked()
        }

        is ChatDetailEvent.ActionClicked -> {
            if (!ClickGuard.isClickAllowed()) return
            onActionClicked(event.action)
        }

        is ChatDetailEvent.ResultReceived -> onResultReceived(event.result)

        else -> Unit
    }
}
