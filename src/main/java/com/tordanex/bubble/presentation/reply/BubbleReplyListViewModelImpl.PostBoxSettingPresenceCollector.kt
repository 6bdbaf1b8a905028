/*
 * Turns each nullable setting from upstream into a presence flag and passes it to the wrapped
 * downstream collector, one emission per input.
 */
package com.tordanex.bubble.presentation.reply

import kotlinx.coroutines.flow.FlowCollector
import com.soldeno.lysn.ChatMessage as ResponsePostBoxSetting

// Emits whether a post box setting is present.
class PostBoxSettingPresenceCollector<T>(private val downstream: FlowCollector<Boolean>) : FlowCollector<ResponsePostBoxSetting?> {
    override suspend fun emit(value: ResponsePostBoxSetting?) {
        // Null yields false; any non-null setting yields true, whatever its contents.
        downstream.emit(value != null)
    }
}
