/*
 * Sends one talk through talkStore after a network check, and reports each outcome through
 * dialogController.
 */
package com.tordanex.bubble.presentation.box.detail

import com.soldeno.lysn.data.local.message.Talk
import o.ChatDetailEvent
import o.NetworkUtil
import o.RequestFailure
import o.RequestSuccess

internal suspend fun ChatDetailViewModelImpl.sendTalk(talk: Talk) {
    // With no network, it shows a dialog, clears the send progress flag and skips the request.
    if (!NetworkUtil.isNetworkAvailable()) {
        dialogController.emit(2131756554)
        sendProgressController.setLoading(false)
        return
    }
    val result =
        talkStore.sendTalks(writeUserIdx, chatTitle, idxes = listOf(talk.idx.toString()))
    // A result that is neither success nor failure returns silently and leaves send progress
    // unchanged.
    when (result) {
        is RequestSuccess -> {
            sendProgressController.setLoading(false)
            dialogController.emit(2131756711)
        }

        is RequestFailure -> {
            sendProgressController.setLoading(false)
            dialogController.emit(2131755089)
            return
        }

        else -> return
    }
    // Only a successful request continues to the page event.
    pageEventController.emit(ChatDetailEvent.Type.SENT)
}
