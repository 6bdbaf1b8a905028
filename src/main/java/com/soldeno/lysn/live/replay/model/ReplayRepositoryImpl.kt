/*
 * Resolves a replay URL with two blocking Retrofit calls run in sequence on the IO dispatcher:
 * first the hash for the live ID, then the replay info for that hash. Any thrown error becomes a
 * null response. Failures therefore come back with a null URL and code -1 when there is no body,
 * while a body keeps the server's code and message for the caller's toast.
 */
package com.soldeno.lysn.live.replay.model

import com.soldeno.lysn.ServerUrls
import com.soldeno.lysn.moim.repository.AppConfig
import com.soldeno.lysn.api.v1.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ReplayRepositoryImpl : ReplayRepository {

    private val liveClient: ReplayApi by lazy {
        ApiClient().createRetrofit(ServerUrls.getLiveApi()).create(ReplayApi::class.java)
    }

    override suspend fun getReplayUrl(liveId: String): Triple<String?, Int?, String?> {
        val responseHash = withContext(Dispatchers.IO) {
            try {
                liveClient.getReplayHash(liveId).execute()
            } catch (e: Throwable) {
                null
            }
        }

        val hash: String? = responseHash?.body()?.data?.hashUrl
        if (hash.isNullOrEmpty()) {
            // The hash step's code and message are returned, so a code such as 20006 here also
            // triggers the caller's retry of both steps.
            return Triple(null, responseHash?.body()?.code ?: -1, responseHash?.body()?.msg)
        }

        val responseReplay = withContext(Dispatchers.IO) {
            try {
                // A missing API key is sent as an empty header value.
                liveClient.getReplayInfo(AppConfig.getInstance().xApiKey ?: "", hash)
                    .execute()
            } catch (e: Throwable) {
                null
            }
        }

        val replayUrl = responseReplay?.body()?.data?.replayUrl
        val code = responseReplay?.body()?.code ?: -1
        val msg = responseReplay?.body()?.msg

        return Triple(replayUrl, code, msg)
    }
}
