/*
 * Suspend-based access to the live store, where a null result lets implementations report failure
 * without throwing. The item list takes a typed request, while the matching API call takes a query
 * map. Purchase check and order return the whole store envelope, so callers can read its response
 * code.
 */
package com.soldeno.lysn.live.store.model

import com.soldeno.lysn.data.model.api.BaseStoreResponse

interface LiveStoreRepository {
    suspend fun requestEnterLobby(): ResponsePostEnterLobby?
    suspend fun requestPassLobby(): ResponsePostPassLobby?
    suspend fun requestCoinList(liveId: String): ResponseGetCoinList?
    suspend fun requestLiveItemList(liveId: String, request: RequestGetItemList): ResponseGetItemList?
    suspend fun requestCheckForLiveItemBuying(request: RequestPostCheckForLiveItemBuying): BaseStoreResponse<ResponsePostCheckForLiveItemBuying>?
    suspend fun requestOrderLiveItem(request: RequestPostOrderLiveItem): BaseStoreResponse<ResponsePostOrderLiveItem>?
}
