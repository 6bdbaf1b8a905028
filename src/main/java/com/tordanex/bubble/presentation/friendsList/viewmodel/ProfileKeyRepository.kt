package com.tordanex.bubble.presentation.friendsList.viewmodel

/** The profile key of a user, or null when none is known. */
interface ProfileKeyRepository {
    fun findProfileKey(userIdx: String?): String?
}
