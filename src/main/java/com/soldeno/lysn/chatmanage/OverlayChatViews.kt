/*
 * Looks up a chat room's overlay chat views once from a root view and hands them out through
 * getters. These are the split layout, background, chat list and fold icon, plus the new-message
 * banner with its sender name, summary icon and summary text.
 */
package com.soldeno.lysn.chatmanage

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import com.tordanex.bubble.playm.R
import com.soldeno.lysn.tools.SplitLayout

class OverlayChatViews(root: View) {
    /**
     * All lookups run once in the constructor, so the root must already contain these views when
     * the object is built. Later changes to the hierarchy are not picked up.
     */
    private val splitLayout: SplitLayout = root.findViewById(R.id.sl_chat_room_overlay_chat_layout)
    private val background: View = root.findViewById(R.id.rl_chat_room_overlay_bg)
    private val chatList: ListView = root.findViewById(R.id.lv_chat_room_overlay_chat_list)
    private val foldIcon: View = root.findViewById(R.id.room_overlay_fold_chat_icon)
    private val newMessageLayout: LinearLayout = root.findViewById(R.id.room_new_message_layout)
    private val senderNameView: TextView = root.findViewById(R.id.room_new_message_sender_name)
    private val summaryIcon: ImageView = root.findViewById(R.id.room_new_message_summery_icon)
    private val summaryView: TextView = root.findViewById(R.id.room_new_message_summery)

    fun getChatList(): ListView = chatList

    fun getNewMessageLayout(): LinearLayout = newMessageLayout

    fun getSenderNameView(): TextView = senderNameView

    fun getSummaryView(): TextView = summaryView

    fun getSummaryIcon(): ImageView = summaryIcon

    fun getBackground(): View = background

    fun getFoldIcon(): View = foldIcon

    fun getSplitLayout(): SplitLayout = splitLayout
}
