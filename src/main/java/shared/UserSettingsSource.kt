package shared

import kotlinx.coroutines.flow.Flow

/** The font size setting as it changes. */
interface UserSettingsSource {
    fun observe(): Flow<Int?>
}
