package shared

/** One choice of a setting popup: title resource, its tone, whether it is checked, its action. */
data class SettingOption(
    val title: Int,
    val titleTone: Int,
    val selected: Boolean,
    val action: () -> Unit,
)
