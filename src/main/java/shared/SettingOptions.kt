package shared

/** The choices that a setting popup shows. */
data class SettingOptions(val list: List<SettingOption>)
