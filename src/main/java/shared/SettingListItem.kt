package shared

/** A row of the more-settings list. */
abstract class SettingListItem
