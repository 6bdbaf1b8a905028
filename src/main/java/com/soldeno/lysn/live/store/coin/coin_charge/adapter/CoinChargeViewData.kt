/*
 * Display values for one coin-charge row; data class equality over all fields drives the diff's
 * content check.
 */
package com.soldeno.lysn.live.store.coin.coin_charge.adapter

data class CoinChargeViewData constructor(
    val productID: String,
    val productName: String,
    val coinPoint: String,
    val price: String,
    val monetaryUnit: String,
    val position: Int,
    val isLastItem: Boolean
)
