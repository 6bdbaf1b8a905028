package com.soldeno.lysn.live.store.coin.coin_charge

import java.io.Serializable

/**
 * The live id a coin charge is for, passed between the store sheets as "coin_charge_share_data".
 */
data class CoinChargeEvent(val data: String) : Serializable {
    fun getKey(): String = data
}
