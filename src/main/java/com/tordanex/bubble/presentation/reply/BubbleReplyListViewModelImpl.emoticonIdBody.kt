package com.tordanex.bubble.presentation.reply

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import com.soldeno.lysn.ChatMessage as ResponsePostBoxSetting

// Collects the upstream settings and forwards their emoticon ids.
fun emoticonIdBody(
    upstream: Flow<ResponsePostBoxSetting?>
): suspend FlowCollector<String?>.() -> Unit = {
    upstream.collect(EmoticonIdCollector<ResponsePostBoxSetting?>(this))
}
