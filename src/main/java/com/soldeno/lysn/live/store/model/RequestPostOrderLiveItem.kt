/*
 * Holds the star user, live, product and option identifiers for a live-item order; each is
 * optional and defaults to null.
 */
package com.soldeno.lysn.live.store.model

data class RequestPostOrderLiveItem(
    val starUserIdx: String? = null,
    val liveID: String? = null,
    val productID: String? = null,
    val optionID: String? = null
) : BaseLiveStoreRequest()
