/*
 * Wraps a talk send as a plain function that a ConfirmSend event can hold; each call launches a
 * new send in the view model's scope.
 */
package com.tordanex.bubble.presentation.box.detail

import androidx.lifecycle.viewModelScope
import com.soldeno.lysn.data.local.message.Talk
import kotlinx.coroutines.launch

internal class LaunchTalkSendCoroutine(
    private val impl: ChatDetailViewModelImpl,
    private val url: String,
    private val talk: Talk
) : () -> Unit {
    override operator fun invoke() {
        impl.viewModelScope.launch { SendTalkUrlCoroutine(impl, url, talk)() }
    }
}
