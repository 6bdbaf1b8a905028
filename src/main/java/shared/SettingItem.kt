package shared

/** A setting row: title, optional info and description, an indicator icon and its action. */
data class SettingItem(
    val title: String,
    val info: String? = null,
    val description: String? = null,
    val selected: Boolean = false,
    val indicator: Int,
    val infoColor: Int = 0,
    val onClick: () -> Unit,
) : SettingListItem()
