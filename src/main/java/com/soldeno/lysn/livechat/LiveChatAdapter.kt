/*
 * Supplies chat rows to a RecyclerView, with LiveChatDiffCallback diffing each list passed to
 * submitList. The highlightMode flag, fixed at construction, drives both the layout tweak in
 * onCreateViewHolder and the choice of bind method in onBindViewHolder, so the two must stay in
 * step. Every holder gets the same view model to forward taps.
 */
package com.soldeno.lysn.livechat

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import com.tordanex.bubble.playm.R
import com.soldeno.lysn.databinding.ContentLayoutBinding

class LiveChatAdapter(
    private val viewModel: LiveChatViewModel,
    private val highlightMode: Boolean
) : ListAdapter<LiveChatItemUiState, LiveChatViewHolder>(LiveChatDiffCallback()) {

    override fun onBindViewHolder(holder: LiveChatViewHolder, position: Int) {
        if (highlightMode) {
            holder.bindHighlighted(getItem(position))
        } else {
            holder.bind(getItem(position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LiveChatViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<ContentLayoutBinding>(inflater, R.layout.item_live_chat, parent, false)

        // This is set once per holder rather than per bind because the mode never changes for this
        // adapter; the highlighted path writes name and message into titleText only.
        if (highlightMode) binding.subtitleText.visibility = View.GONE
        else binding.subtitleText.visibility = View.VISIBLE

        return LiveChatViewHolder(binding, viewModel)
    }
}
