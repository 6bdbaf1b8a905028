/*
 * Caller-set post context. PostContentsBuilder reads moimIdx, and reads userIdx and createdAt when
 * selectedIndex isn't 102.
 */
package com.soldeno.lysn.contentsViewer.view.item

import com.soldeno.lysn.contentsViewer.view.item.base.SelectionState

class PostExtras : SelectionState() {
    var moimIdx: Long = 0
    var postIdx: Long = 0
    var itemIdx: Long = 0
    var userIdx: String = ""
    var createdAt: String = ""
    var content: String = ""
}
