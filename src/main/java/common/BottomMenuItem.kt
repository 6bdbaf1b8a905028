package common

/**
 * An entry of a bottom menu: its title (a string resource with its text tone, or a text), whether
 * it is enabled, and its action.
 */
class BottomMenuItem(
    val titleRes: Int,
    val titleTone: Int,
    val title: String?,
    val isEnabled: Boolean,
    val onClick: () -> Unit,
) {
    constructor(titleRes: Int, titleTone: Int, isEnabled: Boolean, onClick: () -> Unit) :
        this(titleRes, titleTone, null, isEnabled, onClick)

    constructor(title: String, isEnabled: Boolean, onClick: () -> Unit) :
        this(0, 0, title, isEnabled, onClick)
}
