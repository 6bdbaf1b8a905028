/*
 * Caches the new-message banner's sender name, summary icon and summary text, found by id inside
 * the given layout.
 */
package com.soldeno.lysn.chatmanage

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.tordanex.bubble.playm.R

class NewMessageHolder(layout: View) {
    val layout: View
    val senderName: TextView
    val summaryIcon: ImageView
    val summary: TextView

    init {
        this.layout = layout
        senderName = layout.findViewById(R.id.room_new_message_sender_name)
        summaryIcon = layout.findViewById(R.id.room_new_message_summery_icon)
        summary = layout.findViewById(R.id.room_new_message_summery)
    }
}
