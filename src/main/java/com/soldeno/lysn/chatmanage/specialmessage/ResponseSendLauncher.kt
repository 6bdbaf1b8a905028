/*
 * When invoked, launches a coroutine in the view model's scope that emits a send-response event
 * for the stored text.
 */
package com.soldeno.lysn.chatmanage.specialmessage

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class ResponseSendLauncher(
  private val impl: SpecialMessageViewModelImpl,
  private val text: String,
) : () -> Unit {
  override fun invoke() {
    impl.viewModelScope.launch {
      ResponseSendWriter(impl, text).run()
    }
  }
}
