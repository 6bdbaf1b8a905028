/*
 * Declares what the owned-item sheet observes and calls: read-only LiveData for navigation, the
 * coin check and the title, plus two click handlers that feed them.
 */
package com.soldeno.lysn.live.store.item.already_have

import androidx.lifecycle.LiveData

import com.soldeno.lysn.live.store.coin.coin_charge.CoinChargeEvent

interface AlreadyHaveViewModel {
    val coinChargeEvent: LiveData<CoinChargeEvent>
    val enoughCoin: LiveData<Boolean>
    val title: LiveData<String>
    val buyItem: LiveData<AlreadyHaveItemData>
    fun onBuyClick(item: AlreadyHaveItemData)
    fun onEnoughCoinConfirmed()
}
