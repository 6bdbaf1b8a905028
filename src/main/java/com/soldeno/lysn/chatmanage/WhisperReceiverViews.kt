/*
 * Holds a whisper receiver layout and looks up its middle and bottom containers, receiver count
 * text and fix icon only when findViews is called. Until then, only getLayout returns a view.
 */
package com.soldeno.lysn.chatmanage

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.tordanex.bubble.playm.R

class WhisperReceiverViews(private val layout: LinearLayout) {
    /**
     * These fields are nullable and stay null until findViews runs. Calling findViews again
     * repeats all four lookups and overwrites the fields.
     */
    private var middleContainer: LinearLayout? = null
    private var bottomContainer: LinearLayout? = null
    private var numberOfReceiversView: TextView? = null
    private var fixIcon: ImageView? = null

    fun findViews() {
        middleContainer = layout.findViewById(R.id.chatting_room_whisper_receiver_list_container_view_middle)
        bottomContainer = layout.findViewById(R.id.chatting_room_whisper_receiver_list_container_view_bottom)
        numberOfReceiversView = layout.findViewById(R.id.tv_number_of_receiver)
        fixIcon = layout.findViewById(R.id.view_dontalk_chatroom_whisper_fix)
    }

    fun getBottomContainer(): LinearLayout? = bottomContainer

    fun getFixIcon(): ImageView? = fixIcon

    fun getLayout(): LinearLayout = layout

    fun getMiddleContainer(): LinearLayout? = middleContainer

    fun getNumberOfReceiversView(): TextView? = numberOfReceiversView
}
