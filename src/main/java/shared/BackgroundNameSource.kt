package shared

import kotlinx.coroutines.flow.Flow

/** The name of the chat room background as it changes (null or empty: none). */
interface BackgroundNameSource {
    fun observe(): Flow<String?>
}
