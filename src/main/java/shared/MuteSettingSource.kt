package shared

import kotlinx.coroutines.flow.Flow

/** The end of the notification mute in minutes since the epoch (-1: not muted). */
interface MuteSettingSource {
    fun observe(): Flow<Long?>
}
