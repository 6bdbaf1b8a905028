/*
 * Emits the text after SettingText conversion, passing empty input through as it is, then emits
 * the auth user id to pageController.
 */
package com.tordanex.bubble.presentation.box.detail

import o.Global
import o.SettingText

internal suspend fun ChatDetailViewModelImpl.sendText(textRaw: String, authUserId: String) {
    sendTextController.emit(
        if (textRaw.isEmpty()) {
            ""
        } else {
            SettingText.convert(Global.instant, textRaw)
        },
    )
    pageController.emit(authUserId)
}
