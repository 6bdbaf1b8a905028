/*
 * Tells the list differ how to match rows: by live ID for identity, and by image URL and name for
 * content.
 */
package com.soldeno.lysn.live.on

import androidx.recyclerview.widget.DiffUtil

internal class BubbleLiveOnArtistUiStateDiffCallback : DiffUtil.ItemCallback<BubbleLiveOnArtistUiState>() {
  override fun areContentsTheSame(oldItem: BubbleLiveOnArtistUiState, newItem: BubbleLiveOnArtistUiState): Boolean {
    // The click listener is left out, so a new listener alone does not cause a rebind.
    return oldItem.profileImageUrl == newItem.profileImageUrl && oldItem.name == newItem.name
  }

  override fun areItemsTheSame(oldItem: BubbleLiveOnArtistUiState, newItem: BubbleLiveOnArtistUiState): Boolean {
    return oldItem.liveID == newItem.liveID
  }
}
