package common

/** Header of the content collection screen; it opens the group the contents come from. */
data class ContentsCollectionHeaderState(
    val isVisible: Boolean = false,
    val isEnabled: Boolean = true,
    val onClick: () -> Unit = {},
)
