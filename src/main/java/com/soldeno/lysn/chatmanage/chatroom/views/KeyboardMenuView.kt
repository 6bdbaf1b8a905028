package com.soldeno.lysn.chatmanage.chatroom.views

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.LinearLayout

/**
 * The attachment menu under the chat input: gallery, camera, video, voice, file, contact,
 * location and live. setEnabledMenus takes the kinds to hide ("image", "video", "audio", "file", "place",
 * "live"); setMenuClickEnable(1) leaves only the picture buttons usable while pung is on.
 */
class KeyboardMenuView(context: Context) : LinearLayout(context) {

    /** Each screen answers the buttons it offers. */
    interface KeyboardMenuListener {
        fun onGalleryClick() {}
        fun onCameraClick() {}
        fun onVideoClick() {}
        fun onAudioClick() {}
        fun onFileClick() {}
        fun onContactClick() {}
        fun onLocationClick() {}
        fun onBroadcastClick() {}
        fun onMoreClick() {}
    }

    private var listener: KeyboardMenuListener? = null
    private val buttons = LinkedHashMap<Button, String>()

    init {
        orientation = HORIZONTAL
        addMenu("\uD83D\uDDBC", "image") { listener?.onGalleryClick() }
        addMenu("\uD83D\uDCF7", "image") { listener?.onCameraClick() }
        addMenu("\uD83C\uDFAC", "video") { listener?.onVideoClick() }
        addMenu("\uD83C\uDFA4", "audio") { listener?.onAudioClick() }
        addMenu("\uD83D\uDCC4", "file") { listener?.onFileClick() }
        addMenu("\uD83D\uDC64", "contact") { listener?.onContactClick() }
        addMenu("\uD83D\uDCCD", "place") { listener?.onLocationClick() }
        addMenu("\u25C9", "live") { listener?.onBroadcastClick() }
    }

    private fun addMenu(label: String, kind: String, onClick: () -> Unit) {
        val button = Button(context)
        button.text = label
        button.setOnClickListener { onClick() }
        buttons[button] = kind
        addView(button, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
    }

    fun setIOnKeyboardMenuListener(listener: KeyboardMenuListener?) {
        this.listener = listener
    }

    fun setEnabledMenus(hiddenKinds: List<String>?) {
        for ((button, kind) in buttons) {
            button.visibility = if (hiddenKinds?.contains(kind) == true) View.GONE else View.VISIBLE
        }
    }

    fun setMenuClickEnable(mode: Int) {
        for ((button, kind) in buttons) {
            button.isEnabled = mode != 1 || kind == "image"
        }
    }
}
