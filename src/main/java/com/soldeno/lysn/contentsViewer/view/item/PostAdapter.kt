/*
 * Adapts a nullable list of PostItem to the shared ContentsAdapter, paired with PostDiffCallback.
 * Each item becomes a PostViewState through PostContentsBuilder, which gets the same context and
 * PostExtras for every item.
 */
package com.soldeno.lysn.contentsViewer.view.item

import android.content.Context
import com.soldeno.lysn.contentsViewer.view.ContentsViewModel
import com.soldeno.lysn.contentsViewer.view.item.base.ContentsAdapter
import com.soldeno.lysn.moim.domain.PostItem
import com.soldeno.lysn.v3.audio.PostViewState

class PostAdapter(private val context: Context,
                  private val items: List<PostItem>?,
                  private val viewModel: ContentsViewModel<PostItem>,
                  private val extras: PostExtras
) : ContentsAdapter<PostItem>(items, viewModel, PostDiffCallback()) {

    override fun toContentsData(item: PostItem): PostViewState {
        return PostContentsBuilder.create(context, item, extras)
    }
}
