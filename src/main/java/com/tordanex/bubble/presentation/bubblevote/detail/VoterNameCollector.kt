/*
 * Finds the current user in each emitted user list. It sends that user's display name and profile
 * tile color to the view model.
 */
package com.tordanex.bubble.presentation.bubblevote.detail

import com.soldeno.lysn.data.local.user.User
import kotlinx.coroutines.flow.FlowCollector
import o.TileColor

class VoterNameCollector(
    private val viewModel: BubbleVoteDetailViewModelImpl
) : FlowCollector<MutableList<User?>?> {
    override suspend fun emit(value: MutableList<User?>?) {
        // The list and its entries are force-unwrapped, so each emission needs a non-null list of
        // non-null users.
        val chatUser = value!!.firstOrNull { user ->
            user!!.useridx == viewModel.currentUserIdx
        }
        // With no match, the name becomes an empty string and the color becomes null.
        viewModel.nameView.read((chatUser?.editedName) ?: (chatUser?.username) ?: "")
        viewModel.profileView.read(chatUser?.let {
            TileColor.colorFor(it.multiProfileList)
        })
    }
}
