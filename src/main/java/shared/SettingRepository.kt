package shared

/** The link state shown in the more-settings list. */
interface SettingRepository {
    fun loadLink(): String
}
