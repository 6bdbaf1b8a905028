package com.tordanex.bubble.presentation.friendsList.viewmodel

/** The row of featured profiles of the friends list. */
class FeaturedProfilesRowItem(val items: List<FeaturedProfileItem>) : FriendsListItem()
