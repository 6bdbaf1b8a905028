/*
 * Adapts a list of ChatMessage to the shared ContentsAdapter with TalkDiffCallback. Each message
 * is converted into a PostViewState through TalkContentsBuilder, using the adapter's context and
 * TalkExtras.
 */
package com.soldeno.lysn.contentsViewer.view.item

import android.content.Context
import com.soldeno.lysn.ChatMessage
import com.soldeno.lysn.contentsViewer.view.ContentsViewModel
import com.soldeno.lysn.contentsViewer.view.item.base.ContentsAdapter
import com.soldeno.lysn.v3.audio.PostViewState

class TalkAdapter(private val context: Context,
                  private val items: List<ChatMessage>,
                  private val viewModel: ContentsViewModel<ChatMessage>,
                  private val extras: TalkExtras
) : ContentsAdapter<ChatMessage>(items, viewModel, TalkDiffCallback()) {

    override fun toContentsData(item: ChatMessage): PostViewState {
        return TalkContentsBuilder.create(context, item, extras)
    }
}
