/*
 * Caller-set vote context, nullable except moimIdx, which VoteAdapter passes with each item to
 * VoteItemMapper.
 */
package com.soldeno.lysn.contentsViewer.view.item

import com.soldeno.lysn.contentsViewer.view.item.base.SelectionState

class VoteExtras : SelectionState() {
    var roomId: String? = null
    var moimIdx: Long = 0
    var userIdx: String? = null
    var createdAt: String? = null
}
