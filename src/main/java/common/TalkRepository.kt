package common

/** Talks stored on this device. */
interface TalkRepository {
    suspend fun deleteTalks(ids: List<Long>)
}
