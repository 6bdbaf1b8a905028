package com.tordanex.bubble.presentation.box.detail

import com.soldeno.lysn.data.local.message.Talk
import common.AppContextHolder
import common.FileEvent
import common.FilePathResolver

internal suspend fun ChatDetailViewModelImpl.requestTalkFile(talk: Talk) {
        // A null or empty url emits nothing, so no save event is sent.
        if (!talk.url.isNullOrEmpty()) {
            val param = FilePathResolver
                .resolve(AppContextHolder.getContext(), talk.url)
            fileEventFlow.emit(FileEvent.Save(param))
        }
    }
