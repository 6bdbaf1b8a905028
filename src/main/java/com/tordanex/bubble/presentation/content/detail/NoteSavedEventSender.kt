/*
 * Sends two events through the view model's event channel in order: a toast with the note-saved
 * string, then a refresh request.
 */
package com.tordanex.bubble.presentation.content.detail

import com.soldeno.lysn.MyApplication
internal class NoteSavedEventSender(
    private val viewModel: NewChatDetailViewModelImpl,
) {

    suspend operator fun invoke() {
        viewModel.eventChannel.send(ChatEvent.Toast(MyApplication.getAppContext().resources.getString(R.string.note_save_succeed)))
        viewModel.eventChannel.send(ChatEvent.Refresh)
    }
}
