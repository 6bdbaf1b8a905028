package com.soldeno.lysn.chatmanage.chatlist

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Holder of one ChatListAdapter row; the row view is the ChatBaseView made in onCreateViewHolder. */
class ChatViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
