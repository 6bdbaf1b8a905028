/*
 * Purchase check body that also carries the base user credentials.
 */
package com.soldeno.lysn.live.store.model

data class RequestPostCheckForLiveItemBuying(
    val starUserIdx: String? = null,
    val productID: String? = null,
    val optionID: String? = null
) : BaseLiveStoreRequest()
