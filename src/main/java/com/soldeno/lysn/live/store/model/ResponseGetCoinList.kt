/*
 * Pairs a required monetary unit with a non-null list of coin items.
 */
package com.soldeno.lysn.live.store.model

data class ResponseGetCoinList(
    val monetaryUnit: String,
    val coinList: List<LiveStoreCoinItem>
)
