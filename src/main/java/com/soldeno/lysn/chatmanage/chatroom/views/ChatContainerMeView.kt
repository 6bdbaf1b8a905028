package com.soldeno.lysn.chatmanage.chatroom.views

import android.content.Context
import android.view.Gravity
import android.view.View

/** The container of my own talks: aligned to the end, without a name or profile. */
open class ChatContainerMeView(context: Context) : ChatContainerView(context) {

    init {
        gravity = Gravity.END
        profileView.visibility = View.GONE
        nameView.visibility = View.GONE
        // My rows end inside the screen, clear of the list's scrollbar.
        setPadding(0, 0, com.soldeno.lysn.AppUtils.dpToPx(context, 8f), 0)
    }
}
