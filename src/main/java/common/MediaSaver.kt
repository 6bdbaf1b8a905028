package common

import com.soldeno.lysn.data.local.message.Talk

/** Saves the media of a talk to the device gallery. */
interface MediaSaver {
    suspend fun save(talk: Talk)
}
