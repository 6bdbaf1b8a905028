package com.soldeno.lysn.chatmanage.openchat.bubble

/** Input mode of the bubble chat room */
enum class InputMode {
    NONE,

    KEYBOARD,

    /**
     * Keyboard mode that also shows the keyboard menu.
     */
    KEYBOARDMENU,

    PUNG,

    EMOTICON
}
