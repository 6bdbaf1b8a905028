/*
 * Binds one body row by handing its binding the shared selection view model and the row's data.
 */
package com.soldeno.lysn.live.store.item.live_item_select.adapter

import androidx.recyclerview.widget.RecyclerView
import com.soldeno.lysn.databinding.StoreLiveItemBodyViewBinding
import com.soldeno.lysn.live.store.item.live_item_select.LiveItemSelectViewModel

class BodyViewHolder(private val bodyView: StoreLiveItemBodyViewBinding, val viewModel: LiveItemSelectViewModel) :
    RecyclerView.ViewHolder(bodyView.root) {

    fun bind(viewData: LiveItemViewData) {
        bodyView.setLiveItemSelection(viewModel)
        bodyView.bodyItem = viewData
        // Applies the bindings at once, so a recycled row shows its new item now rather than after
        // the next frame.
        bodyView.executePendingBindings()
    }
}
