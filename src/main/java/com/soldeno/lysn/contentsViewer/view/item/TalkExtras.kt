/*
 * Caller-set chat context. TalkContentsBuilder reads isAdmin and roomId for actions, sender
 * profiles and timestamps.
 */
package com.soldeno.lysn.contentsViewer.view.item

import com.soldeno.lysn.contentsViewer.view.item.base.SelectionState

class TalkExtras : SelectionState() {
    var isAdmin: Boolean = false
    var roomIdx: Long = 0
    var roomId: String = ""
    var lastMessage: String = ""
}
