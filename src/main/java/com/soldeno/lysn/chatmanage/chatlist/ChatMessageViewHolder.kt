/*
 * Plain RecyclerView holder wrapping one chat message item view, with no binding logic of its own.
 */
package com.soldeno.lysn.chatmanage.chatlist

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class ChatMessageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
