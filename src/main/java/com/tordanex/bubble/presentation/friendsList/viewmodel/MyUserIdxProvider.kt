package com.tordanex.bubble.presentation.friendsList.viewmodel

/** The user index of the signed-in user. */
interface MyUserIdxProvider {
    suspend fun getMyUserIdx(): String?
}
