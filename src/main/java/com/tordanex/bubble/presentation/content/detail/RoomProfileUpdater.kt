/*
 * Refreshes the chat header for the room at an index: it fetches that room's profile, waits for
 * the first user-list emission for its userId, then writes image, name and label into headerState.
 */
package com.tordanex.bubble.presentation.content.detail

import com.soldeno.lysn.MyApplication
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

internal class RoomProfileUpdater(
    private val viewModel: NewChatDetailViewModelImpl,
) {

    suspend operator fun invoke(idx: Int?) {
        // Null or negative indices return early; an index past the end of rooms is caught by
        // getOrNull, and any missing lookup also leaves the header unchanged.
        if (idx == null || idx < 0) {
            return
        }
        val roomInfo = viewModel.rooms.getOrNull(idx) ?: return
        val roomProfile = viewModel.chatRepository.getRoomInfo(chatToken = viewModel.chatToken, roomIdx = roomInfo.roomId) ?: return

        val profileList = viewModel.userRepository.userFlow(listOf(roomProfile.userId)).first() ?: return
        val userProfile = profileList.firstOrNull() ?: return

        viewModel.imageUrlFormatter
        val profileImage = ProfileFormatter.fromMultiProfile(
            viewModel.imageServer.baseUrl(),
            ThumbnailResolver.thumbnailOf(MultiProfileModel.from(userProfile.multiProfile)),
            ""
        )

        // A missing username falls back to defaultName; a missing nickname falls back to the
        // loveyou string.
        viewModel.headerState.update { prev ->
            prev.copy(
                profileImage = profileImage,
                profileName = userProfile.username ?: viewModel.defaultName.value,
                loveTo = roomProfile.nickname?.let {
                    FanClub.nameFor(MyApplication.getAppContext(), it)
                } ?: MyApplication.getAppContext().getString(R.string.loveyou),
            )
        }
    }
}
