package com.tordanex.bubble.presentation.friendsList.viewmodel

import kotlinx.coroutines.flow.Flow

/** The featured profiles as they change. */
interface FeaturedProfileRepository {
    fun observeFeaturedProfiles(): Flow<List<FeaturedProfile>>
}
