/*
 * Purchase eligibility flags, each a required non-null Boolean.
 */
package com.soldeno.lysn.live.store.model

data class ProductInfo(
    val isBlockUser: Boolean,
    val isSubscribedArtist: Boolean,
    val isSaleProduct: Boolean,
    val isEnoughCoin: Boolean,
    val availableItemCnt: Boolean
)
