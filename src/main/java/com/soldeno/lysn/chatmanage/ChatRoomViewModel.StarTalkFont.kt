/*
 * Loads star-talk fonts for the room's star user. It stores that user's typeface only when none is
 * stored yet, and shuffles the bubble list in star-talk mode. It then downloads the room's font
 * list and passes the result to findStarTalkItem.
 */
package com.soldeno.lysn.chatmanage

import o.StarTalkFontDownloader
import androidx.lifecycle.asLiveData

private suspend fun ChatRoomViewModel.loadStarTalkFont() {
    // Without a staruseridx the function returns before any typeface, shuffle or download step
    // runs.
    val staruseridx = roomInfo?.openChatInfo?.bubbleTalk?.fontData?.staruseridx ?: return
    val pair = starTalkData.IconCompatParcelizer()
    // Load the typeface only while no font has been stored yet
    if (pair?.first.isNullOrEmpty()) {
        starTalkData.write(
            fontRepository.getTypeface(staruseridx).asLiveData()
        ) { typeface ->
            starTalkData.MediaBrowserCompatCustomActionResultReceiver(Pair(staruseridx, typeface))
        }
    }

    if (isStarTalk) {
        shuffleStarTalkBubbleList(staruseridx)
    }

    // The download and lookup run only when starTalkFontDataList is present, and the earlier steps
    // do not depend on it.
    roomInfo?.openChatInfo?.bubbleTalk?.starTalkFontDataList?.let {
        val response = StarTalkFontDownloader.getInstance().downloadFonts(it)
        findStarTalkItem(response)
    }
}
