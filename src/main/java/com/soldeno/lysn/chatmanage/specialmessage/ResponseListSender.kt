/*
 * Emits a dialog request holding one cancelable menu item. Choosing that item launches a coroutine
 * that emits a send-response event for the text.
 */
package com.soldeno.lysn.chatmanage.specialmessage

import app.ResponsePutOpenChatBanRejoin

internal class ResponseListSender(
  private val impl: SpecialMessageViewModelImpl,
  private val text: String,
) {
  suspend fun run() {
    impl.dialogFlow.emit(
      ResponsePutOpenChatBanRejoin(
        response = listOf(
          impl.createMenuItem(ResponseSendLauncher(impl, text)),
        ),
        cancelable = true,
      ),
    )
  }
}
