/*
 * Renders a list that mixes header and body rows, picks each row's holder from its viewType and
 * gives every holder the same view model. Lists go in through ListAdapter, which diffs them with
 * ItemDiffCallback before calling the create and bind methods for the rows that changed.
 */
package com.soldeno.lysn.live.store.item.live_item_select.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.soldeno.lysn.databinding.StoreLiveItemBodyViewBinding
import com.soldeno.lysn.databinding.StoreLiveItemHeaderBinding
import com.soldeno.lysn.live.store.item.live_item_select.LiveItemSelectViewModel

class ItemAdapter(private val viewModel: LiveItemSelectViewModel) :
    ListAdapter<LiveItemViewData, RecyclerView.ViewHolder>(ItemDiffCallback()) {

    override fun getItemViewType(position: Int): Int {
        // This value is what onCreateViewHolder receives, so each item's viewType decides its
        // layout.
        return getItem(position).viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders of any other class are left unbound.
        when (holder) {
            is HeaderViewHolder -> holder.bind(getItem(position))
            is BodyViewHolder -> holder.bind(getItem(position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // view type 0 is the header row, everything else is a body row
            0 -> {
                // attachToParent is false because RecyclerView adds the row view itself.
                val headerView = StoreLiveItemHeaderBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                HeaderViewHolder(headerView, viewModel)
            }
            else -> {
                val bodyView = StoreLiveItemBodyViewBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                BodyViewHolder(bodyView, viewModel)
            }
        }
    }
}
