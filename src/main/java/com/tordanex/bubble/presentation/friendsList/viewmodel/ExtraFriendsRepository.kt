package com.tordanex.bubble.presentation.friendsList.viewmodel

import com.tordanex.bubble.domain.model.user.UserProfileExtensionModel
import kotlinx.coroutines.flow.Flow

/** The other listed users (not friends) as they change. */
interface ExtraFriendsRepository {
    fun observeExtraFriends(): Flow<List<UserProfileExtensionModel>>
}
