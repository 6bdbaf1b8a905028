/*
 * Fetches a live's pre-join data with two network calls in sequence: first a hash URL for the live
 * ID, then the live info looked up by that hash and the API key. A missing response or missing
 * code becomes result code -1. Join agreement is read from stored app state.
 */
package com.soldeno.lysn.live.player.model

import com.soldeno.lysn.ServerUrls
import com.soldeno.lysn.moim.repository.AppConfig
import com.soldeno.lysn.repository.AppState
import com.soldeno.lysn.api.v1.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PlayPrepareRepositoryImpl : PlayPrepareRepository {

    private val liveClient: PlayerApi by lazy {
        ApiClient().createRetrofit(ServerUrls.getLiveApi()).create(PlayerApi::class.java)
    }

    /*
     * 해당 라이브에 입장관련 확인받을 정보를 조회한다
     * */
    override suspend fun getLiveBeforeJoin(liveID: String): Triple<Int, String?, PlayerLive?> {
        val liveHashResp = withContext(Dispatchers.IO) {
            try {
                // The blocking execute() runs on the IO dispatcher, and any throwable becomes
                // null, so the result code falls back to -1.
                liveClient.getHash(liveID = liveID).execute()
            } catch (e: Throwable) {
                null
            }
        }
        // Only a non-empty hash leads to the second call; otherwise the hash response's code and
        // message are returned with no live data.
        liveHashResp?.body()?.data?.hashUrl?.takeIf { it.isNotEmpty() }?.let { hashUrl ->
            val liveInfoResp = withContext(Dispatchers.IO) {
                try {
                    liveClient.getLive(AppConfig.getInstance().xApiKey ?: "", hashUrl).execute()
                } catch (e: Throwable) {
                    null
                }
            }
            return Triple(
                liveInfoResp?.body()?.code ?: -1,
                liveInfoResp?.body()?.msg,
                liveInfoResp?.body()?.data
            )
        }
        return Triple(liveHashResp?.body()?.code ?: -1, liveHashResp?.body()?.msg, null)
    }

    override fun isAgreedJoinLive(liveID: String): Boolean {
        return try {
            // True only when the last agreed live equals this ID; any exception reads as not
            // agreed.
            AppState.getInstance().lastAgreedBubbleLive == liveID
        } catch (e: Throwable) {
            false
        }
    }
}
