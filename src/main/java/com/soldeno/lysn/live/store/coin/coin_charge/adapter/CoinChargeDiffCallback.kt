/*
 * Treats rows with the same productID as one item, and redraws a row only when data class equality
 * finds any field changed.
 */
package com.soldeno.lysn.live.store.coin.coin_charge.adapter

import androidx.recyclerview.widget.DiffUtil

class CoinChargeDiffCallback : DiffUtil.ItemCallback<CoinChargeViewData>() {
    override fun areContentsTheSame(oldItem: CoinChargeViewData, newItem: CoinChargeViewData): Boolean =
        oldItem == newItem && oldItem.productName == newItem.productName

    override fun areItemsTheSame(oldItem: CoinChargeViewData, newItem: CoinChargeViewData): Boolean =
        oldItem.productID == newItem.productID

}
