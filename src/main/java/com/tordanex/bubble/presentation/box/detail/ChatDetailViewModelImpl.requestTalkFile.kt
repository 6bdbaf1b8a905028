/*
 * Emits a save event for the talk's file, with its URL resolved through the application context.
 */
package com.tordanex.bubble.presentation.box.detail

import com.soldeno.lysn.data.local.message.Talk
import com.soldeno.lysn.MyApplication
import common.FileEvent
import common.FilePathResolver

internal suspend fun ChatDetailViewModelImpl.requestTalkFile(talk: Talk) {
        // A null or empty URL emits nothing.
        if (!talk.url.isNullOrEmpty()) {
            val param = FilePathResolver
                .resolve(MyApplication.getAppContext(), talk.url)
            fileEventFlow.emit(FileEvent.Save(param))
        }
    }
