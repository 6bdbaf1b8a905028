/*
 * Wraps a ProfileLaunchCallback for the given text into an action item from the view model, puts
 * that item in a list and emits the list inside a ResponsePutOpenChatBanRejoin on the view model's
 * event flow.
 */
package com.soldeno.lysn.chatmanage.specialmessage

import o.ResponsePutOpenChatBanRejoin
import o.getClosedCaptionFormats

internal class TranslateMessageCoroutine(
    private val impl: SpecialMessageViewModelImpl,
    private val text: String
) {
    suspend fun run() {
        val actions = SpecialMessageViewModelImpl.getEventFlow(impl)
        val list = getClosedCaptionFormats.MediaBrowserCompatCustomActionResultReceiver(
            SpecialMessageViewModelImpl.createActionItem(
                impl,
                ProfileLaunchCallback(impl, text)
            )
        )
        actions.MediaBrowserCompatCustomActionResultReceiver(
            ResponsePutOpenChatBanRejoin(null, list, null, true, null, 21)
        )
    }
}
