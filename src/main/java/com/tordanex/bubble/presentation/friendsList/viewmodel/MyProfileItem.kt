package com.tordanex.bubble.presentation.friendsList.viewmodel

/** The row of the signed-in user at the top of the friends list. */
class MyProfileItem(val thumbnailUrl: String?, val name: String, val profileMessage: String) : FriendsListItem()
