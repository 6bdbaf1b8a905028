/*
 * Supplies the chat room background item that ChatContainerCallback hands to the container view.
 */
package com.soldeno.lysn.chatmanage.chatlist

import com.soldeno.lysn.chatmanage.background.ChatRoomBackgroundItem

interface BackgroundProvider {
    fun getBackgroundItem(): ChatRoomBackgroundItem
}
