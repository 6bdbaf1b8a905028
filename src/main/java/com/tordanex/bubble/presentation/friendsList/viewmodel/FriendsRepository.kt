package com.tordanex.bubble.presentation.friendsList.viewmodel

import com.tordanex.bubble.domain.model.user.UserProfileExtensionModel
import kotlinx.coroutines.flow.Flow

/** The friends of the user as they change. */
interface FriendsRepository {
    fun observeFriends(): Flow<List<UserProfileExtensionModel>>
}
