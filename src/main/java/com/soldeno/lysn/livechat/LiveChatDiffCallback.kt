/*
 * Lets ListAdapter match old and new chat rows when a list is submitted. The identity and content
 * checks both compare only ckey.
 */
package com.soldeno.lysn.livechat

import androidx.recyclerview.widget.DiffUtil

internal class LiveChatDiffCallback :
    DiffUtil.ItemCallback<LiveChatItemUiState>() {

    override fun areItemsTheSame(
        oldItem: LiveChatItemUiState,
        newItem: LiveChatItemUiState
    ): Boolean {
        return oldItem.ckey == newItem.ckey
    }

    override fun areContentsTheSame(
        oldItem: LiveChatItemUiState,
        newItem: LiveChatItemUiState
    ): Boolean {
        return oldItem.ckey == newItem.ckey
    }
}
