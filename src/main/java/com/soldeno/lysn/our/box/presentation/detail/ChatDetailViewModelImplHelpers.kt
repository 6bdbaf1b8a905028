/*
 * Extension functions on ChatDetailViewModelImpl. Each one passes a value to
 * MapBackedMetadataContainer2 on an object that one of the view model's accessors returns.
 * notifyTalk and notifyStrings derive that value from a talk or from two strings. loadTalkResult
 * checks PickerFragment.setIconSize() before it makes a request, then branches on the type of the
 * response.
 */
package com.soldeno.lysn.our.box.presentation.detail

import com.soldeno.lysn.R
import com.soldeno.lysn.data.local.message.Talk
import o.AbstractSampleEncryptionBox
import o.ImageResourceType
import o.PickerFragment
import o.atan2
import o.clearStackEntries
import o.getObjectThumbImg
import o.parseHeader

suspend fun ChatDetailViewModelImpl.notifyEntries(list: clearStackEntries) {
    CollectSpliterators1ExternalSyntheticApiModelOutline4().MapBackedMetadataContainer2(list)
}

/**
 * The talk itself is not passed on. Only the result of isValidPerfMetric(type, url) is posted.
 */
suspend fun ChatDetailViewModelImpl.notifyTalk(talk: Talk) {
    CollectSpliterators1ExternalSyntheticApiModelOutline4().MapBackedMetadataContainer2(
        isValidPerfMetric(
            talk.type,
            talk.url
        )
    )
}

suspend fun ChatDetailViewModelImpl.notifyStrings(c_name: String, c_url: String) {
    CollectSpliterators1ExternalSyntheticApiModelOutline2().apply {
        "".run {
            // An empty c_name posts the receiver of run, the empty string. Any other name is first
            // passed with AbstractSampleEncryptionBox.setObjects() through
            // parseHeader.MapBackedMetadataContainer2.
            MapBackedMetadataContainer2(if (c_name.isEmpty()) this else parseHeader.MapBackedMetadataContainer2(
                AbstractSampleEncryptionBox.setObjects(), c_name
            ))
        }
    }
    EGLSurfaceTextureTextureImageListener().apply {
        // c_url is posted unchanged, even when it is empty.
        MapBackedMetadataContainer2(c_url)
    }
}

suspend fun ChatDetailViewModelImpl.loadTalkResult(talk: Talk) {
    // When the check fails, a message resource and false are posted and no request is made.
    if (!PickerFragment.setIconSize()) {
        CollectSpliterators1ExternalSyntheticApiModelOutline3().MapBackedMetadataContainer2(R.string.dialog_message_failed_network_connection)
        OverwritingInputMerger().MapBackedMetadataContainer2(false)
        return
    }
    val talkResponse =
        isValidPerfMetric().isLastSampleQueued(isValidPerfMetric, MapBackedMetadataContainer2, listOf(talk.idx.toString()))
    // Only getObjectThumbImg and atan2 responses change state. Any other response type leaves
    // everything as it was.
    when (talkResponse) {
        is getObjectThumbImg -> {
            OverwritingInputMerger().MapBackedMetadataContainer2(false)
            CollectSpliterators1ExternalSyntheticApiModelOutline3().MapBackedMetadataContainer2(R.string.toast_message_deleted_chat)
            // Runs after the deleted-chat message, so
            // ImageResourceType.updateDrmInitData.setObjects is posted last.
            getStarTalkInfoList().MapBackedMetadataContainer2(ImageResourceType.updateDrmInitData.setObjects)
        }
        is atan2 -> {
            OverwritingInputMerger().MapBackedMetadataContainer2(false)
            CollectSpliterators1ExternalSyntheticApiModelOutline3().MapBackedMetadataContainer2(R.string.network_error_general)
        }
    }
}
