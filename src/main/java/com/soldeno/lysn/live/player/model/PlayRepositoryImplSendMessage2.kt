/*
 * Serializes the chat to a JSON string with a fresh Gson, wraps it in RequestPostMessage and posts
 * it for liveID; exceptions become null.
 */
package com.soldeno.lysn.live.player.model

import com.soldeno.lysn.live.model.LiveChat
import com.soldeno.lysn.live.model.LiveResponse
import retrofit2.Response

internal suspend fun PlayRepositoryImpl.sendMessage(myChat: LiveChat): Response<LiveResponse<Map<Any, Any>>>? = runCatching {
    liveClient.postMessage(
        liveID = liveID, request = RequestPostMessage(
            gson.toJson(myChat)
        )
    ).execute()
}.getOrNull()
