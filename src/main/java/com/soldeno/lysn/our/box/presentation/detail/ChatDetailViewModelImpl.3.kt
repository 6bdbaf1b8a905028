package com.soldeno.lysn.our.box.presentation.detail

import com.soldeno.lysn.data.local.message.Talk

import o.AbstractSampleEncryptionBox
import o.ImageResourceType
import o.isHoldAtEndEnabled
import o.parseHeader

class ChatDetailViewModelImpl(
    private val starTalkInfoList: isHoldAtEndEnabled
) {

    // Sends the talk's URL, resolved against the header base, to the star talk info list.
    private suspend fun updateStarTalkInfo(talk: Talk) {
        // A null or empty url skips the update, so the list receives nothing for that talk.
        if (!talk.url.isNullOrEmpty()) {
            starTalkInfoList.MapBackedMetadataContainer2(
                ImageResourceType.setIconSize(
                    parseHeader.MapBackedMetadataContainer2(AbstractSampleEncryptionBox.setObjects(), talk.url)
                )
            )
        }
    }
}
