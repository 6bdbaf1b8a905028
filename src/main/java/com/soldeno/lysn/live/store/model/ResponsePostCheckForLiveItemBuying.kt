/*
 * Holds four required purchase-check flags and an available item count, none with defaults.
 */
package com.soldeno.lysn.live.store.model

data class ResponsePostCheckForLiveItemBuying(
    val isBlockUser: Boolean,
    val isSubscribedArtist: Boolean,
    val isSaleProduct: Boolean,
    val isEnoughCoin: Boolean,
    val availableItemCnt: Int
)
