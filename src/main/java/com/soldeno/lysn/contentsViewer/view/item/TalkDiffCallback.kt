/*
 * Gives ContentsAdapter its diff rules for chat messages. Two messages are the same item when
 * their ckeys are equal. Their contents match only when both are the same instance, so an equal
 * copy counts as changed.
 */
package com.soldeno.lysn.contentsViewer.view.item

import com.soldeno.lysn.ChatMessage
import com.soldeno.lysn.contentsViewer.view.item.base.BaseDiffCallback

class TalkDiffCallback : BaseDiffCallback<ChatMessage>() {
    override fun areItemsTheSame(oldItem: ChatMessage, newItem: ChatMessage): Boolean {
        // ckey로 같은 항목인지 판단
        return oldItem.getCkey() == newItem.getCkey()
    }
    override fun areContentsTheSame(oldItem: ChatMessage, newItem: ChatMessage): Boolean {
        // 같은 객체인지(참조 동일성) 확인
        return oldItem === newItem
    }
}
