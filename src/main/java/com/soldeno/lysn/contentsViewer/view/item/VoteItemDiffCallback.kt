/*
 * Tells DiffUtil that two vote items are the same entry when their attachKey values match, and
 * that their contents match only when both are the same instance.
 */
package com.soldeno.lysn.contentsViewer.view.item

import com.soldeno.lysn.contentsViewer.view.item.base.BaseDiffCallback
import com.soldeno.lysn.domains.VoteItem

class VoteItemDiffCallback : BaseDiffCallback<VoteItem>() {

    override fun areItemsTheSame(oldItem: VoteItem, newItem: VoteItem): Boolean {
        return oldItem.attachKey == newItem.attachKey
    }

    override fun areContentsTheSame(oldItem: VoteItem, newItem: VoteItem): Boolean {
        return oldItem === newItem
    }
}
