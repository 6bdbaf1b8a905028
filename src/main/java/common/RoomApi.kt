package common

/** The room service as the box detail screen uses it. */
interface RoomApi {
    suspend fun getMyUserIdx(): String?
}
