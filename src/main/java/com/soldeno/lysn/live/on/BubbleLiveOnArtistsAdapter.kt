/*
 * Shows live artist states in a RecyclerView. ListAdapter diffs each submitted list with the
 * callback, and each row's state is bound into an inflated data-binding layout.
 */
package com.soldeno.lysn.live.on

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.tordanex.bubble.playm.R
import com.soldeno.lysn.databinding.OnItemBinding

class BubbleLiveOnArtistsAdapter : ListAdapter<BubbleLiveOnArtistUiState, BubbleLiveOnArtistsAdapter.ArtistViewHolder>(BubbleLiveOnArtistUiStateDiffCallback()) {
  override fun onBindViewHolder(holder: ArtistViewHolder, position: Int) {
    holder.bind(getItem(position))
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArtistViewHolder {
    val inflater = LayoutInflater.from(parent.context)
    // attachToRoot is false because RecyclerView attaches the row view itself.
    val binding = DataBindingUtil.inflate<OnItemBinding>(inflater, R.layout.item_live_on_artist, parent, false)

    return ArtistViewHolder(binding)
  }

  class ArtistViewHolder(private val binding: OnItemBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(uiState: BubbleLiveOnArtistUiState) {
      // Passes the whole state to the layout's data variable, and the layout picks which fields to
      // show.
      binding.setItem(uiState)
    }
  }
}
