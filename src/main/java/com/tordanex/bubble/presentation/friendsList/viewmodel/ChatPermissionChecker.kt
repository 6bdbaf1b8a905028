package com.tordanex.bubble.presentation.friendsList.viewmodel

/** Whether the user may chat with another user right away. */
interface ChatPermissionChecker {
    fun canChat(userIdx: String): Boolean
}
