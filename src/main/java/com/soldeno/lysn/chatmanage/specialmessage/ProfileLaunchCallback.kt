/*
 * When invoked, launches a coroutine in the view model's scope that builds and emits the profile
 * event for the stored text.
 */
package com.soldeno.lysn.chatmanage.specialmessage

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class ProfileLaunchCallback(
  private val impl: SpecialMessageViewModelImpl,
  private val text: String,
) : () -> Unit {
  override fun invoke() {
    impl.viewModelScope.launch {
      ProfileUpdateCoroutine(impl, text).run()
    }
  }
}
