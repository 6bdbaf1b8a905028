/*
 * Receives taps on ArtistBubbleManageFooterView's send button once AppUtils.isClickAllowed passes.
 */
package com.soldeno.lysn.chatmanage.openchat.bubble.manage

interface OnSendListener {
    fun onSend()
}
