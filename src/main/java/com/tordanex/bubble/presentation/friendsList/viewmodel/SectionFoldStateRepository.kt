package com.tordanex.bubble.presentation.friendsList.viewmodel

import kotlinx.coroutines.flow.Flow

/** Which friends list sections are folded, by section id. */
interface SectionFoldStateRepository {
    fun observeFoldStates(): Flow<Map<Int, Boolean>>
}
