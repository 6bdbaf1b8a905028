package com.tordanex.bubble.presentation.friendsList.viewmodel

/** Folds or unfolds a friends list section. */
interface SectionFoldStateUpdater {
    suspend fun setFolded(sectionId: Int, folded: Boolean)
}
