/*
 * Defers a view-model call: the constructor captures a post-box setting and talk info, and
 * invoking the block passes both to impl.parcelize.
 */
package com.tordanex.bubble.presentation.reply

import com.tordanex.bubble.domain.entity.reply.BubbleReplyTalkInfo
import o.ResponsePostBoxSetting
import kotlinx.coroutines.CoroutineScope

internal class ActivityResultRegistry1(
    private val impl: BubbleReplyListViewModelImpl,
    private val setting: ResponsePostBoxSetting,
    private val info: BubbleReplyTalkInfo,
) : suspend length.() -> Unit {
    override suspend fun invoke(
        scope: CoroutineScope,
    ) {
        // The scope argument is not used here.
        impl.parcelize(setting, info)
    }
}
