package com.tordanex.bubble.presentation.reply

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import com.soldeno.lysn.ChatMessage as ResponsePostBoxSetting

// Collects the upstream settings and forwards whether each one is present.
fun postBoxSettingPresenceBody(
    upstream: Flow<ResponsePostBoxSetting?>
): suspend FlowCollector<Boolean>.() -> Unit = {
    upstream.collect(PostBoxSettingPresenceCollector<ResponsePostBoxSetting?>(this))
}
