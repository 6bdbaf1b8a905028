package shared

/** Whether notifications are on. */
interface NotificationSettings {
    fun isEnabled(): Boolean
}
