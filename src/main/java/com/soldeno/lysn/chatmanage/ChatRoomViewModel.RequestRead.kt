/*
 * Sends a read request for one room and posts a string resource to file for the offline, success
 * or error outcome. When the network is unavailable, no request is made.
 */
package com.soldeno.lysn.chatmanage

import com.soldeno.lysn.R
import o.NetworkUtil

private suspend fun ChatRoomViewModel.requestRead(
    roomId: String,
    keyCode: String,
) {
    if (!NetworkUtil.isNetworkAvailable()) {
        file.MediaBrowserCompatCustomActionResultReceiver(R.string.network_is_not_available)
        return
    }
    // The repository call takes a list, so the single roomId is wrapped as a one-element list
    // alongside chatRoomIdx.
    val list = listOf(roomId)
    val response =
        repository.requestRead(chatRoomIdx, keyCode, list)
    when (response) {
        is ServerResponse.Success -> {
            file.MediaBrowserCompatCustomActionResultReceiver(R.string.bubble_error_no_data)
        }

        is ServerResponse.Error -> {
            file.MediaBrowserCompatCustomActionResultReceiver(R.string.error_unknown)
        }
    }
}
