/*
 * Tells ListAdapter that rows with the same productID are one row, and redraws that row when
 * LiveItemViewData.equals finds any field different.
 */
package com.soldeno.lysn.live.store.item.live_item_select.adapter

import androidx.recyclerview.widget.DiffUtil

internal class ItemDiffCallback : DiffUtil.ItemCallback<LiveItemViewData>() {
    override fun areItemsTheSame(oldItem: LiveItemViewData, newItem: LiveItemViewData): Boolean {
        return oldItem.productID == newItem.productID
    }

    override fun areContentsTheSame(oldItem: LiveItemViewData, newItem: LiveItemViewData): Boolean {
        return oldItem == newItem && oldItem.productName == newItem.productName
    }
}
