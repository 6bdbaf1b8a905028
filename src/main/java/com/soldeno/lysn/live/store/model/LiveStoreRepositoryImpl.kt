/*
 * Wraps one Retrofit interface for live-stream store calls: lobby and purchase requests go to the
 * store domain, and item and coin listings go to the live API. Each suspend method runs a blocking
 * execute() on Dispatchers.IO. Any thrown exception becomes null.
 */
package com.soldeno.lysn.live.store.model

import com.soldeno.lysn.ServerUrls
import com.soldeno.lysn.api.v1.ApiClient
import com.soldeno.lysn.data.model.api.BaseStoreResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LiveStoreRepositoryImpl : LiveStoreRepository {
    /**
     * Built on first access, so no client exists until an item or coin list is requested.
     */
    private val liveStoreClient: LiveStoreApi by lazy {
        ApiClient().createRetrofit(ServerUrls.getLiveApi()).create(LiveStoreApi::class.java)
    }
    /**
     * Uses the same interface as liveStoreClient but a different base URL, so each method chooses
     * the server by choosing this field.
     */
    private val storeClient: LiveStoreApi by lazy {
        ApiClient().createRetrofit(ServerUrls.getServerStoreDomain()).create(LiveStoreApi::class.java)
    }

    override suspend fun requestEnterLobby(): ResponsePostEnterLobby? {
        val call = withContext(Dispatchers.IO) {
            runCatching { storeClient.postEnterLobby().execute() }.getOrNull()
        }
        // Retrofit's body() is null for non-2xx responses, so an HTTP error also reaches the
        // caller as null.
        return call?.body()
    }

    override suspend fun requestCheckForLiveItemBuying(body: RequestPostCheckForLiveItemBuying): BaseStoreResponse<ResponsePostCheckForLiveItemBuying>? {
        val call = withContext(Dispatchers.IO) {
            runCatching { storeClient.postCheckForLiveItemBuying(body).execute() }.getOrNull()
        }
        return call?.body()
    }

    override suspend fun requestPassLobby(): ResponsePostPassLobby? {
        val call = withContext(Dispatchers.IO) { runCatching { storeClient.postPassLobby().execute() }.getOrNull() }
        return call?.body()
    }

    override suspend fun requestLiveItemList(liveID: String, param: RequestGetItemList): ResponseGetItemList? {
        val call = withContext(Dispatchers.IO) {
            runCatching { liveStoreClient.getLiveItemList(liveID, param.toMap()).execute() }.getOrNull()
        }

        // Unlike the store calls, this returns only the inner data field, not the whole response
        // body.
        return call?.body()?.data
    }

    override suspend fun requestCoinList(liveID: String): ResponseGetCoinList? {
        val call = withContext(Dispatchers.IO) {
            runCatching { liveStoreClient.getLiveCoinList(liveID).execute() }.getOrNull()
        }

        return call?.body()?.data
    }

    override suspend fun requestOrderLiveItem(body: RequestPostOrderLiveItem): BaseStoreResponse<ResponsePostOrderLiveItem>? {
        val call = withContext(Dispatchers.IO) {
            runCatching { storeClient.postOrderLiveItem(body).execute() }.getOrNull()
        }

        return call?.body()
    }
}
