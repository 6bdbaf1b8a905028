/*
 * Renders the chat item that marks a live broadcast's start, after the base view binds the
 * message. Theme 1 uses white text and the _02 live icon; every other theme uses black text and
 * the _01 icon.
 */
package com.soldeno.lysn.chatmanage.chatroom.views

import android.content.Context
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import com.tordanex.bubble.playm.R
import com.soldeno.lysn.ChatMessage
import com.soldeno.lysn.chatmanage.whisper.model.NameIdPair
import com.soldeno.lysn.databinding.ChatItemLiveStartBinding

class ChatLiveStartView(
    context:Context
) : ChatExtendsView(context) {

    /**
     * Inflated and attached to this view; initContentView runs once the layout exists.
     */
    private val binding = ChatItemLiveStartBinding.inflate(LayoutInflater.from(context), this, true).apply {
        super.initContentView()
    }

    override fun setTalk(m:ChatMessage, nameIdPair:NameIdPair?, theme:Int) {
        super.setTalk(m, nameIdPair, theme)
        if (theme == 1) {
            binding.tvLive.setTextColor(ContextCompat.getColor(context, R.color.clr_wh))
            binding.ivLive.setImageResource(R.drawable.ic_chat_live_02)
        } else {
            binding.tvLive.setTextColor(ContextCompat.getColor(context, R.color.clr_bk))
            binding.ivLive.setImageResource(R.drawable.ic_chat_live_01)
        }
    }
}
