package com.tordanex.bubble.presentation.friendsList.viewmodel

/** The stored settings that the friends list reads. */
interface SettingsStore {
    val settings: Settings

    interface Settings {
        /** The key of the last friend update, read now or observed as it changes. */
        val friendUpdateKey: Value
    }

    interface Value {
        fun get(): String?

        fun observe(observer: (String?) -> Unit)
    }
}
