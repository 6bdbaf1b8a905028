/*
 * Emits a send-response event with the text, the final step after the response menu item is
 * chosen.
 */
package com.soldeno.lysn.chatmanage.specialmessage

import app.SpecialMessageEvent

internal class ResponseSendWriter(
  private val impl: SpecialMessageViewModelImpl,
  private val text: String,
) {
  suspend fun run() {
    impl.eventFlow.emit(
      SpecialMessageEvent.SendResponse(text),
    )
  }
}
