/*
 * Binds one row: it sets the row data and the shared view model on the binding, shows the
 * first-row view only at position 0, then applies the bindings.
 */
package com.soldeno.lysn.live.store.coin.coin_charge.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.soldeno.lysn.databinding.ChargeItemBase
import com.soldeno.lysn.live.store.coin.coin_charge.CoinChargeViewModel

class CoinChargeViewHolder constructor(private val binding: ChargeItemBase, val viewModel: CoinChargeViewModel) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(viewData: CoinChargeViewData, position: Int) {
        binding.setViewData(viewData)
        binding.setViewModel(viewModel)

        // Only the first row shows this view.
        if (position == 0) {
            binding.firstItemView.visibility = View.VISIBLE
        } else {
            binding.firstItemView.visibility = View.GONE
        }
        // Applies the new values right away, so a recycled row is not drawn with the previous
        // row's data.
        binding.executePendingBindings()
    }

}
