/*
 * Rebuilds the chat detail list each time a value is passed in. A non-null list is copied into the
 * view model, and every talk is turned into a ChatDetailUiState according to its type. The saved
 * position is updated only when ChatDetailViewModelImpl.lambdanew0 returns false. The new list is
 * then handed on through MediaSessionCompatQueueItem.
 */
package com.tordanex.bubble.presentation.box.detail

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector
import com.tordanex.bubble.presentation.content.detail.item.ChatDetailUiState

internal class ChatDetailViewModelImplTalkListCallback(
    private val viewModel: ChatDetailViewModelImpl,
    private val lastId: String?,
    private val flag: Boolean
) : FlowCollector<Any?> {
    override fun MediaBrowserCompatCustomActionResultReceiver(o1: Any?, element: Continuation<in Unit>): Any? {
        val list = o1 as List<*>?
        if (list != null) {
            // The list is passed as a fresh ArrayList copy, and this happens before the talks are
            // read back on the next line.
            ChatDetailViewModelImpl.read(viewModel, ArrayList(list))
        }
        val talks = ChatDetailViewModelImpl.MediaDescriptionCompat(viewModel)
        val list2 = ArrayList<ChatDetailUiState>()
        // Talks with a null type or a type not named below are dropped, so the UI list can be
        // shorter than the talk list. bubbleVote and bubbleVoteResult share one builder, and so do
        // liveEnd and liveStart.
        list2.addAll(talks.mapNotNull { talk ->
            val type = talk.type ?: return@mapNotNull null
            when (type) {
                "combination" -> ChatDetailViewModelImpl.read(viewModel, talk)
                "text" -> ChatDetailViewModelImpl.MediaBrowserCompatCustomActionResultReceiver(
                    viewModel,
                    talk,
                    lastId,
                    flag
                )
                "audio" -> ChatDetailViewModelImpl.write(talk)
                "image" -> ChatDetailViewModelImpl.MediaBrowserCompatCustomActionResultReceiver(talk)
                "video" -> ChatDetailViewModelImpl.RemoteActionCompatParcelizer(talk)
                "bubbleVote" -> ChatDetailViewModelImpl.IconCompatParcelizer(viewModel, talk, lastId, flag)
                "bubbleVoteResult" -> ChatDetailViewModelImpl.IconCompatParcelizer(viewModel, talk, lastId, flag)
                "liveEnd" -> ChatDetailViewModelImpl.IconCompatParcelizer(talk)
                "liveStart" -> ChatDetailViewModelImpl.IconCompatParcelizer(talk)
                else -> null
            }
        })
        if (!ChatDetailViewModelImpl.lambdanew0(viewModel)) {
            viewModel.RemoteActionCompatParcelizer?.toLong()?.let { j ->
                val data = ChatDetailViewModelImpl.MediaSessionCompatToken(viewModel)
                // Position of the talk with the saved id, or -1 when it is not in the list
                val i2 = list2.indexOfFirst { it.MediaBrowserCompatCustomActionResultReceiver() == j }
                data.RemoteActionCompatParcelizer(i2)
            }
            ChatDetailViewModelImpl.addContentView(viewModel)
        }
        // Runs for every value, whether or not the position step above ran.
        ChatDetailViewModelImpl.MediaSessionCompatQueueItem(viewModel).RemoteActionCompatParcelizer(list2)
        return Unit
    }
}
