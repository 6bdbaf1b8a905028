package common

/** Bottom bar of the content collection screen, shown in select mode to delete the selection. */
data class ContentsCollectionBottomState(
    val isVisible: Boolean = false,
    val isEnabled: Boolean = false,
    val onClick: () -> Unit = {},
)
