/*
 * Adapts a nullable list of VoteItem to the shared ContentsAdapter with VoteItemDiffCallback. Each
 * vote becomes a PostViewState through VoteItemMapper.createContentsData, which gets the adapter's
 * context and VoteExtras for every item.
 */
package com.soldeno.lysn.contentsViewer.view.item

import android.content.Context
import com.soldeno.lysn.contentsViewer.view.ContentsViewModel
import com.soldeno.lysn.contentsViewer.view.item.base.ContentsAdapter
import com.soldeno.lysn.domains.VoteItem
import com.soldeno.lysn.v3.audio.PostViewState

class VoteAdapter(private val context: Context,
                  private val items: List<VoteItem>?,
                  private val viewModel: ContentsViewModel<VoteItem>,
                  private val extras: VoteExtras
) : ContentsAdapter<VoteItem>(items, viewModel, VoteItemDiffCallback()) {

    override fun toContentsData(item: VoteItem): PostViewState {
        return VoteItemMapper.createContentsData(context, item, extras)
    }
}
