/*
 * Horizontal strip of live artist bubbles that owns its adapter and passes lists to it through
 * setArtists. Each constructor applies the same setup: a horizontal linear layout, no nested
 * scrolling, and 12dp side padding with clipToPadding off, so items scroll into the padding.
 */
package com.soldeno.lysn.live.on

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.soldeno.lysn.AppUtils

class BubbleLiveOnArtistsView : RecyclerView {
  constructor(context: Context) : super(context) {
    layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    isNestedScrollingEnabled = false
    clipToPadding = false
    // Content changes in the adapter do not resize this view, so they need no relayout of the
    // strip itself.
    setHasFixedSize(true)
    val padding = AppUtils.dpToPx(context, 12f)
    setPadding(padding, 0, padding, 0)

    artistsAdapter = BubbleLiveOnArtistsAdapter()
    setAdapter(artistsAdapter)
  }

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
    layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    isNestedScrollingEnabled = false
    clipToPadding = false
    setHasFixedSize(true)
    val padding = AppUtils.dpToPx(context, 12f)
    setPadding(padding, 0, padding, 0)

    artistsAdapter = BubbleLiveOnArtistsAdapter()
    setAdapter(artistsAdapter)
  }

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
    layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    isNestedScrollingEnabled = false
    clipToPadding = false
    setHasFixedSize(true)
    val padding = AppUtils.dpToPx(context, 12f)
    setPadding(padding, 0, padding, 0)

    artistsAdapter = BubbleLiveOnArtistsAdapter()
    setAdapter(artistsAdapter)
  }

  /**
   * Assigned in each constructor before it is handed to setAdapter.
   */
  private val artistsAdapter: BubbleLiveOnArtistsAdapter

  fun setArtists(artistList: List<BubbleLiveOnArtistUiState>) {
    // ListAdapter diffs against the previous list off the main thread, then updates only the
    // changed rows.
    artistsAdapter.submitList(artistList)
  }

  /**
   * Returns the typed adapter so callers need no cast.
   */
  override fun getAdapter(): BubbleLiveOnArtistsAdapter {
    return artistsAdapter
  }
}
