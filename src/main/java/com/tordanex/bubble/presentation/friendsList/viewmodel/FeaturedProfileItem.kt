package com.tordanex.bubble.presentation.friendsList.viewmodel

/** A featured profile in the featured row; a tap asks to chat with it. */
class FeaturedProfileItem(val id: String, val thumbnailUrl: String?, val name: String, val onClick: () -> Unit)
