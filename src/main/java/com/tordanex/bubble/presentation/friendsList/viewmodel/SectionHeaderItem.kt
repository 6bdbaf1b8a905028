package com.tordanex.bubble.presentation.friendsList.viewmodel

/** The header row of a friends list section, which folds and unfolds the section. */
class SectionHeaderItem(
    val showTopDivider: Boolean = false,
    val dividerAlpha: Float = 1.0f,
    val backgroundColorRes: Int = 0,
    val titleRes: Int,
    val countText: String? = null,
    val showCount: Boolean = false,
    val titleColorRes: Int,
    val showBackground: Boolean = false,
    val isFolded: Boolean,
) : FriendsListItem()
