/*
 * Feeds coin-charge rows into a RecyclerView: ListAdapter diffs each submitted list with
 * CoinChargeDiffCallback, and every row gets a CoinChargeViewHolder built on an inflated
 * ChargeItemBase binding and sharing one view model.
 */
package com.soldeno.lysn.live.store.coin.coin_charge.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.soldeno.lysn.databinding.ChargeItemBase
import com.soldeno.lysn.live.store.coin.coin_charge.CoinChargeViewModel

class CoinChargeAdapter constructor(private val viewModel: CoinChargeViewModel) :
    ListAdapter<CoinChargeViewData, RecyclerView.ViewHolder>(CoinChargeDiffCallback()) {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CoinChargeViewHolder) {
            val item = getItem(position)
            holder.bind(item, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: ChargeItemBase = ChargeItemBase.inflate(LayoutInflater.from(parent.context), parent, false)
        return CoinChargeViewHolder(binding, viewModel)
    }

    /**
     * Using the position as the view type gives each row its own type, so a holder is never reused
     * for another position.
     */
    override fun getItemViewType(position: Int) = position
}
