/*
 * Shows the first emitted profile's name, editedName before username, and its tile color on the
 * view model.
 */
package com.tordanex.bubble.presentation.bubblevote.detail

import com.tordanex.bubble.domain.model.user.UserProfileModel
import kotlinx.coroutines.flow.FlowCollector
import o.MultiProfileModel
import o.TileColor

class VoterProfileCollector(
    private val viewModel: BubbleVoteDetailViewModelImpl
) : FlowCollector<List<UserProfileModel?>?> {
    override suspend fun emit(value: List<UserProfileModel?>?) {
        // Only the first profile counts. A null or empty list yields null.
        val userProfile = value?.firstOrNull()
        // Without a profile nothing is written, so the earlier name and color stay, whereas
        // VoterNameCollector clears them.
        if (userProfile != null) {
            viewModel.nameView.read(userProfile.editedName ?: userProfile.username ?: "")
            viewModel.profileView.read(
                TileColor.colorFor(MultiProfileModel.toMultiProfileList(userProfile.multiProfile))
            )
        }
    }
}
