package com.tordanex.bubble.presentation.friendsList.viewmodel

/** A row of the friends list; onClick is set by the view model after it builds the row. */
abstract class FriendsListItem {
    var onClick: (() -> Unit)? = null
}
