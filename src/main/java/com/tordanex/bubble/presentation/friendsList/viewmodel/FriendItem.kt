package com.tordanex.bubble.presentation.friendsList.viewmodel

/** A friend row: user, thumbnail, whether the profile was updated, name and profile message. */
class FriendItem(
    val userIdx: String,
    val thumbnailUrl: String?,
    val hasUpdate: Boolean,
    val name: String,
    val profileMessage: String,
) : FriendsListItem()
