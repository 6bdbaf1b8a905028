package com.tordanex.bubble.presentation.reply

import com.soldeno.lysn.domains.PackageItemInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import o.checkImageLoaded

internal class BubbleReplyListViewModelImpl {

    fun setItems(items: Flow<PackageItemInfo?>): Flow<String> = flow {
        items.collect { item: PackageItemInfo? ->
            item?.itemId?.let {
                emit(it)
            }
        }
    }

    fun setMessage(mode: Flow<ReplyMode>): Flow<Boolean> = flow {
        mode.collect { replyMode: ReplyMode ->
            emit(replyMode == ReplyMode.WRITE_REPLY)
        }
    }

    fun setMultiChoiceItems(items: Flow<String>): Flow<checkImageLoaded> = flow {
        items.collect { id: String ->
            checkImageLoaded(0).apply {
                write = 7
                // An empty id still emits an object, only with this flag false.
                MediaBrowserCompatCustomActionResultReceiver = id.isNotEmpty()
            }.also { emit(it) }
        }
    }

    fun setNegativeButton(mode: Flow<ReplyMode>): Flow<Boolean> = flow {
        mode.collect { replyMode: ReplyMode ->
            emit(replyMode == ReplyMode.NORMAL)
        }
    }
}
