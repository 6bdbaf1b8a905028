/*
 * Refreshes the chat header from a room index paired with freshly synced users, without querying
 * the user repository: the room profile's userId picks the matching user from the list.
 */
package com.tordanex.bubble.presentation.content.detail

import com.soldeno.lysn.MyApplication
import com.soldeno.lysn.data.local.user.User
import kotlinx.coroutines.flow.update

internal class RoomUserProfileUpdater(
    private val viewModel: NewChatDetailViewModelImpl,
) {

    suspend operator fun invoke(syncData: Pair<Int?, List<User>>) {
        // A null index returns early, and getOrNull turns any out-of-range index, negative
        // included, into an early return.
        val roomIdx = syncData.first ?: return
        val users = syncData.second
        val roomInfo = viewModel.rooms.getOrNull(roomIdx) ?: return
        val roomProfile = viewModel.chatRepository.getRoomInfo(viewModel.chatToken, roomInfo.roomId) ?: return

        // The member the room profile belongs to, if present in the synced list
        val user = users.firstOrNull { it.useridx == roomProfile.userId }

        viewModel.imageUrlFormatter
        // If the owner is absent from users or has no profiles, null is passed as the thumbnail.
        val profileImage = ProfileFormatter.fromMultiProfile(
            viewModel.imageServer.baseUrl(),
            user?.multiProfileList?.firstOrNull()?.thumbnail,
            ""
        )
        val loveTo = FanClub.nameFor(MyApplication.getAppContext(), roomProfile.nickname)

        viewModel.headerState.update { prev ->
            prev.copy(
                profileImage = profileImage,
                profileName = user?.username ?: viewModel.defaultName.value,
                loveTo = loveTo,
            )
        }
    }
}
