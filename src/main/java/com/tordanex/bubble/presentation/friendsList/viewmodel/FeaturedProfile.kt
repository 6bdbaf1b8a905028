package com.tordanex.bubble.presentation.friendsList.viewmodel

/** A featured profile as stored: its id, user, multi-profile JSON and names. */
data class FeaturedProfile(
    val id: String,
    val userIdx: String?,
    val multiProfile: String?,
    val editedName: String?,
    val name: String?,
)
