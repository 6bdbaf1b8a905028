/*
 * Adds a product name, group name, item list and coin total to BaseResponse; each field is
 * nullable and defaults to null.
 */
package com.soldeno.lysn.live.store.model

import com.soldeno.lysn.data.model.api.BaseResponse

data class ResponseGetItemList(
    val productName: String? = null,
    val groupName: String? = null,
    val itemList: List<LiveStoreItem>? = null,
    val myTotalCoin: Int? = null
) : BaseResponse()
