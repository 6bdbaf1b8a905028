package common

import com.soldeno.lysn.data.local.message.Talk
import kotlinx.coroutines.flow.Flow

/** The talks saved in a box of a room, as they change. */
interface BoxTalkRepository {
    fun getTalks(roomIdx: String, boxIdx: String): Flow<List<Talk>>
}
