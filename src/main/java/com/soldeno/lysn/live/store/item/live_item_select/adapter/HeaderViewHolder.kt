/*
 * Binds one header row, wiring the view model in as the layout's item listener alongside the row's
 * data.
 */
package com.soldeno.lysn.live.store.item.live_item_select.adapter

import androidx.recyclerview.widget.RecyclerView
import com.soldeno.lysn.databinding.StoreLiveItemHeaderBinding
import com.soldeno.lysn.live.store.item.live_item_select.LiveItemSelectViewModel

class HeaderViewHolder(private val headerView: StoreLiveItemHeaderBinding, val viewModel: LiveItemSelectViewModel) :
    RecyclerView.ViewHolder(headerView.root) {

    fun bind(viewData: LiveItemViewData) {
        headerView.itemListener = viewModel
        headerView.liveItem = viewData
        // Runs pending bindings now, so a recycled header shows its new data right away.
        headerView.executePendingBindings()
    }
}
