/*
 * Coin product as returned by the store, with every field nullable so absent JSON fields become
 * null.
 */
package com.soldeno.lysn.live.store.model

data class LiveStoreCoinItem(
    val productID: String? = null,
    val productName: String? = null,
    val coinPoint: Int? = null,
    val price: String? = null
)
