/*
 * Checks one talk with the view model's checker, then passes the checked result and the talk's
 * translate info to updateTranslateInfo.
 */
package com.soldeno.lysn.chatmanage.specialmessage

import com.soldeno.lysn.data.local.message.Talk

internal class QueueItemCoroutine(
    private val impl: SpecialMessageViewModelImpl,
    private val talk: Talk
) {
    suspend fun run() {
        val checked = SpecialMessageViewModelImpl.getTalkChecker(impl).check(talk)
        SpecialMessageViewModelImpl.updateTranslateInfo(impl, checked, talk.specialMessageTranslateInfo)
    }
}
