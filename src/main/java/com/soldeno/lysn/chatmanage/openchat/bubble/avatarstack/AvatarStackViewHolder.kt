/*
 * Wraps either an avatar ImageView or a count TextView. The constructor used decides which
 * property is non-null; the other stays null.
 */
package com.soldeno.lysn.chatmanage.openchat.bubble.avatarstack

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class AvatarStackViewHolder : RecyclerView.ViewHolder {
    var avatarView: ImageView? = null
        private set
    var countView: TextView? = null
        private set

    constructor(view: ImageView) : super(view) {
        avatarView = view
    }

    constructor(view: TextView) : super(view) {
        countView = view
    }
}
