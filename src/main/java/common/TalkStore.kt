package common

import com.soldeno.lysn.data.local.message.Talk

/** Talks saved in boxes. */
interface TalkStore {
    suspend fun hideTalk(roomIdx: String, boxIdx: String, talk: Talk)
}
