package com.tordanex.bubble.presentation.friendsList.viewmodel

import com.soldeno.lysn.data.local.user.User
import kotlinx.coroutines.flow.Flow

/** The signed-in user as it changes. */
interface MyProfileRepository {
    fun observeMyProfile(): Flow<User?>
}
