/*
 * Posts an enter request with a default RequestPutLive body for liveID, blocking; thrown
 * exceptions become null.
 */
package com.soldeno.lysn.live.player.model

import com.soldeno.lysn.live.model.LiveResponse
import retrofit2.Response

internal suspend fun PlayRepositoryImpl.requestJoinLiveResponse(): Response<LiveResponse<ResponsePutLive>>? =
    runCatching {
        liveClient.postPlayerEnter(
            liveID = liveID, request = RequestPutLive()
        ).execute()
    }.getOrNull()
