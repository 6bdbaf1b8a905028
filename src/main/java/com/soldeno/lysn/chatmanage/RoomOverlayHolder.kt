/*
 * Caches the room overlay views. The announce and whisper layouts are found in the overlay, and
 * the whisper grid and its outside area are found within the whisper layout. announceView and
 * subscriptionDateView start as null and are set by callers.
 */
package com.soldeno.lysn.chatmanage

import android.view.View
import android.widget.GridView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.tordanex.bubble.playm.R
import com.soldeno.lysn.tordanex.view.SubscriptionDateView
import com.soldeno.lysn.tools.ChatroomAnnounceView

class RoomOverlayHolder(overlayLayout: RelativeLayout) {
    val overlayLayout: RelativeLayout = overlayLayout
    val announceLayout: LinearLayout = overlayLayout.findViewById(R.id.room_announce_layout)
    var announceView: ChatroomAnnounceView? = null
    val whisperLayout: View = overlayLayout.findViewById(R.id.room_title_whisper_layout)
    /**
     * Property initializers run before init, so whisperLayout is already set when init reads it.
     */
    val whisperGrid: GridView
    val whisperOutside: View
    var subscriptionDateView: SubscriptionDateView? = null

    init {
        whisperGrid = whisperLayout.findViewById(R.id.room_title_whisper_grid)
        whisperOutside = whisperLayout.findViewById(R.id.room_title_whisper_outside)
    }
}
