package shared

import android.content.Context

/** Settings of the more-settings screen kept in the app preferences. */
class SettingPreferences private constructor() {

    /** Stores the end of the notification mute in minutes since the epoch (-1: not muted). */
    fun setMuteUntil(context: Context, minutes: Long) {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
            .putLong(KEY_MUTE_UNTIL, minutes).apply()
    }

    companion object {
        private const val PREFERENCES = "bubbleplaym"
        private const val KEY_MUTE_UNTIL = "muteUntil"
        private val instance = SettingPreferences()

        fun getInstance(): SettingPreferences = instance
    }
}
