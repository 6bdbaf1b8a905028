package common

import com.soldeno.lysn.data.local.message.Talk

/** Pages of the media talks of a room or group, after lastId (null for the first page). */
interface ContentsCollectionRepository {
    suspend fun getTalks(fromGroup: String?, types: List<String>, lastId: Long?): List<Talk>
}
