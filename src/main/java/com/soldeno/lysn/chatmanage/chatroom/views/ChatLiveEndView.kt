/*
 * Renders the chat item that marks a live broadcast as ended or canceled. setTalk lets the base
 * view bind first, then sets the label, icon and text colour from the cancel state and the theme.
 * Only theme 1 with a non-canceled live shows a button, and that button reports clicks to the
 * listener.
 */
package com.soldeno.lysn.chatmanage.chatroom.views

import android.content.Context
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import com.tordanex.bubble.playm.R
import com.soldeno.lysn.ChatMessage
import com.soldeno.lysn.chatmanage.whisper.model.NameIdPair
import com.soldeno.lysn.databinding.LiveEndItemBinding

class ChatLiveEndView(
    context:Context
) : ChatExtendsView(context) {

    interface OnLiveEndViewListener {
        // 라이브 컨텐츠 클릭 리스너
        fun onLiveEndClick()
    }
    private var listener:OnLiveEndViewListener? = null
    /**
     * Inflates into this view with attachment. initContentView runs in apply, so it runs only
     * after the layout exists.
     */
    private val binding = LiveEndItemBinding.inflate(LayoutInflater.from(context), this, true).apply {
        super.initContentView()
    }

    fun setIOnLiveEndViewListener(listener:OnLiveEndViewListener) {
        this.listener = listener
    }

    override fun setTalk(m:ChatMessage, nameIdPair:NameIdPair?, theme:Int) {
        super.setTalk(m, nameIdPair, theme)

        if (m.liveInfo?.isCanceled() == true) {
            // 라이브방송 취소됨 표기
            binding.tvLive.text = context.getString(R.string.canceled_live)
        } else {
            // A null liveInfo or a null display text both show "-".
            binding.tvLive.text = m.liveInfo?.getDisplayText() ?: "-"
        }
        if (theme == 1) {
            binding.tvLive.setTextColor(ContextCompat.getColor(context, R.color.clr_wh))
            if (m.liveInfo?.isCanceled() == true) {
                binding.ivLive.setImageResource(R.drawable.ic_chat_cancel_02)
                binding.btnLive.visibility = GONE
            } else {
                binding.ivLive.setImageResource(R.drawable.ic_chat_live_02)
                binding.btnLive.visibility = VISIBLE
            }
            // The listener is read when the click happens, so one set after binding still receives
            // it. With no listener set, a click does nothing.
            binding.btnLive.setOnClickListener {
                listener?.onLiveEndClick()
            }
        } else {
            binding.tvLive.setTextColor(ContextCompat.getColor(context, R.color.clr_bk))
            if (m.liveInfo?.isCanceled() == true) {
                // 라이브방송 취소됨 표기
                binding.ivLive.setImageResource(R.drawable.ic_chat_cancel_01)
            } else {
                binding.ivLive.setImageResource(R.drawable.ic_chat_live_01)
            }
            // Every theme other than 1 hides the button, whatever the cancel state.
            binding.btnLive.visibility = GONE
        }
    }
}
