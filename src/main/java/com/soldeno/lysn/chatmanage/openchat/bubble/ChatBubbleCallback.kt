/*
 * Receives selection toggles for a talk id and dismissal of the bubble.
 */
package com.soldeno.lysn.chatmanage.openchat.bubble

interface ChatBubbleCallback {

    fun onSelectionChanged(talkId: Long, selected: Boolean)

    fun onDismiss()
}
