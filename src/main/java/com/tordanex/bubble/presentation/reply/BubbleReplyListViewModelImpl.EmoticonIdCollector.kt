package com.tordanex.bubble.presentation.reply

import kotlinx.coroutines.flow.FlowCollector
import com.soldeno.lysn.ChatMessage as ResponsePostBoxSetting

// Emits the emoticon id of each post box setting, or null when there is no setting.
class EmoticonIdCollector<T>(private val downstream: FlowCollector<String?>) : FlowCollector<ResponsePostBoxSetting?> {
    override suspend fun emit(value: ResponsePostBoxSetting?) {
        // A null setting or a null id emits null, so downstream still gets one value per upstream
        // item.
        downstream.emit(value?.emoticonId)
    }
}
