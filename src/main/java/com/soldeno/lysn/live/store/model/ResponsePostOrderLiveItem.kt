/*
 * Specializes BaseStoreResponse with ProductInfo as its type argument for the live-item order
 * response.
 */
package com.soldeno.lysn.live.store.model

import com.soldeno.lysn.data.model.api.BaseStoreResponse

class ResponsePostOrderLiveItem : BaseStoreResponse<ProductInfo>()
