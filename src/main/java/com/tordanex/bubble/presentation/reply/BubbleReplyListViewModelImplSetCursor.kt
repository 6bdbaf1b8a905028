package com.tordanex.bubble.presentation.reply

/**
 Maps the layout of the reply list and the state of its input panels to a mode value.

 - If the layout is in the WRITE_REPLY state and the emotion or attach panel is visible or invisible,
the value is 48 (0x30).

 - If the layout is in the WRITE_REPLY state and both the emotion and attach panels are gone,
the value is 16 (0x10).

 - If the layout is in any other state besides WRITE_REPLY,
the value is 48 (0x30).

 @param layout The current layout of the reply list.
 @param inputState The current states of the input keyboard, emotion panel and attach panel.
 @return The mode value.

 */
fun setCursor(layout: BubbleReplyListViewModelImpl.IconCompatParcelizer, inputState: BubbleReplyListViewModelImpl.RemoteActionCompatParcelizer): Int {
    // Every layout other than WRITE_REPLY yields 48 regardless of the panels; only WRITE_REPLY
    // looks at the input state.
    return if (layout == BubbleReplyListViewModelImpl.IconCompatParcelizer.WRITE_REPLY) {
        // This when is a value with no else branch, so every input state must be listed and a new
        // constant won't compile until grouped. Keyboard visibility never affects the result.
        when (inputState) {
            // emotion or attach panel not gone
            BubbleReplyListViewModelImpl.RemoteActionCompatParcelizer.VISIBLE_KEYBOARD__INVISIBLE_EMOTION__GONE_ATTACH,
            BubbleReplyListViewModelImpl.RemoteActionCompatParcelizer.VISIBLE_KEYBOARD__GONE_EMOTION__INVISIBLE_ATTACH,
            BubbleReplyListViewModelImpl.RemoteActionCompatParcelizer.GONE_KEYBOARD__VISIBLE_EMOTION__GONE_ATTACH,
            BubbleReplyListViewModelImpl.RemoteActionCompatParcelizer.GONE_KEYBOARD__GONE_EMOTION__VISIBLE_ATTACH,
            -> 48

            // emotion and attach panels gone
            BubbleReplyListViewModelImpl.RemoteActionCompatParcelizer.GONE_KEYBOARD__GONE_EMOTION__GONE_ATTACH,
            BubbleReplyListViewModelImpl.RemoteActionCompatParcelizer.VISIBLE_KEYBOARD__GONE_EMOTION__GONE_ATTACH,

            -> 16
        }
    } else 48
}
