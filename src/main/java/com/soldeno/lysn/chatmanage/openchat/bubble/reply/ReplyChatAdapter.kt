/*
 * Reuses ChatListAdapter2 to show reply messages in a read-only mode. Selection and editing are
 * off, rows for other users use ReplyOtherView, and each ChatBaseView row is switched into reply
 * mode. Data-set changes are forwarded to the ReplyListener.
 */
package com.soldeno.lysn.chatmanage.openchat.bubble.reply

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.soldeno.lysn.ChatMessage
import com.soldeno.lysn.chatmanage.chatlist.ChatListAdapter2
import com.soldeno.lysn.chatmanage.chatroom.views.ChatBaseView
import com.soldeno.lysn.chatmanage.chatroom.views.ChatContainerOtherView

class ReplyChatAdapter(context: Context, chats: ArrayList<ChatMessage>) :
    ChatListAdapter2(context, null, chats, null, null) {
    /**
     * Lateinit: setReplyListener must run before rows are built or the list is notified; otherwise
     * access throws.
     */
    lateinit var mReplyListener: ReplyListener

    override fun getItemViewType(position: Int): Int {
        val itemViewType = super.getItemViewType(position)
        // Rows that the base adapter types as 1 are rendered with type 2's layout instead.
        return if (1 == itemViewType) {
            2
        } else {
            itemViewType
        }
    }

    override fun isTextSelectable(message: ChatMessage?): Boolean {
        return false
    }

    override fun isEditable(): Boolean {
        return false
    }

    override fun createOtherContainer(): ChatContainerOtherView? {
        return ReplyOtherView(context, mReplyListener)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = super.getView(position, convertView, parent)
        if (view is ChatBaseView) {
            view.applyReplyMode()
        }
        return view
    }

    override fun notifyDataSetChanged() {
        super.notifyDataSetChanged()
        mReplyListener.onReplyListChanged()
    }

    fun setReplyListener(listener: ReplyListener) {
        mReplyListener = listener
    }
}
