package com.tordanex.bubble.presentation.friendsList.viewmodel

/** One-shot requests of the friends list view model to its screen. */
sealed class FriendsEvent {
    data class OpenProfile(val userIdx: String) : FriendsEvent()

    data class OpenProfileWithKey(val userIdx: String?, val profileKey: String) : FriendsEvent()

    data class OpenChatRoom(val roomIdx: String, val key: String) : FriendsEvent()

    data class ShowDialog(val dialog: DialogModel) : FriendsEvent()

    object PrimaryAction : FriendsEvent()

    object SecondaryAction : FriendsEvent()
}
