/*
 * Applies a translation result to a talk: with no result it shows a retry snackbar and stops,
 * otherwise it rebuilds the selected list item and stores the result on the talk.
 */
package com.tordanex.bubble.presentation.box.detail

import com.tordanex.bubble.R
import com.soldeno.lysn.data.local.message.Talk
import com.soldeno.lysn.domains.TranslateInfo
import common.SnackBarMessage
import common.TalkItem

internal suspend fun ChatDetailViewModelImpl.applyTranslateInfo(
        translateInfo: TranslateInfo?,
        talk: Talk,
        requestCode: TalkItem
    ) {

        translateInfo
            ?: let {
                // 값이 없으면 다시 와라
                snackBarFlow.emit(
                    SnackBarMessage(
                        R.string.message_network_condition_is_not_good_try_again
                    )
                )
                return
            }

        val position = selectedPosition.value
        val item = getTalkTextTransfer(talk, requestCode, true)
        updateTalkItem(position, item)
        // Set only after the list item was rebuilt, so getTalkTextTransfer sees the talk without
        // this result.
        talk.translateInfo = translateInfo
        selectedTalk.value = talk
    }
