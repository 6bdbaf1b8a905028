package com.soldeno.lysn.chatmanage.chatroom.views

import android.content.Context
import android.view.Gravity

/** The container of other members' talks: aligned to the start, under the sender's name. */
class ChatContainerOtherView(context: Context) : ChatContainerView(context) {

    init {
        gravity = Gravity.START
    }
}
