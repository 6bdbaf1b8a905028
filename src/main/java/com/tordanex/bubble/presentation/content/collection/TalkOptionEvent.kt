/*
 * Builds a one-item option list for a talk and emits it; onTalkOptionSelected forwards a chosen
 * talk to the view model's static handler.
 */
package com.tordanex.bubble.presentation.content.collection

import com.soldeno.lysn.data.local.message.Talk
import o.ResponsePutOpenChatBanRejoin
import o.WebpGlideModule
import o.setDefaultPadding
import o.setStarTalkInfoList

internal suspend fun ContentsCollectionViewModelImpl.sendTalkOptionEvent(talk: Talk) {
    val actions = ContentsCollectionViewModelImpl.MediaSessionCompatResultReceiverWrapper(this)
    val onClick = setDefaultPadding(this, talk)
    val items = listOf(
        setStarTalkInfoList(2131756867, 20, true, onClick)
    )
    // Only the item list is supplied; the other arguments are null or false.
    val options = ResponsePutOpenChatBanRejoin(null, items, null, false, null, 29)
    actions.MediaBrowserCompatCustomActionResultReceiver(WebpGlideModule.read(options))
}

fun onTalkOptionSelected(impl: ContentsCollectionViewModelImpl, talk: Talk) {
    ContentsCollectionViewModelImpl.RemoteActionCompatParcelizer(impl, talk)
}
