package shared

/** The line between two sections of the more-settings list. */
class Divider : SettingListItem()
