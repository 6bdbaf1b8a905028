package common

/**
 * Toolbar of the content collection screen. The more button opens the popup; the select button
 * switches select mode, in which the back button is hidden and download acts on the selection.
 */
data class ContentsCollectionToolbarState(
    val title: String = "",
    val showMoreButton: Boolean = false,
    val isSelectMode: Boolean = false,
    val showBackButton: Boolean = true,
    val onSelectClick: () -> Unit = {},
    val onMoreClick: () -> Unit = {},
    val onDownloadClick: () -> Unit = {},
)
