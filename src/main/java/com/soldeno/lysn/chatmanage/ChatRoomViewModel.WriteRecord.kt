/*
 * Saves a post box setting for a room and maps the outcome to a string resource posted to file.
 * The network is checked first, so no request is made offline.
 */
package com.soldeno.lysn.chatmanage

import com.soldeno.lysn.R
import o.NetworkUtil
import o.ResponsePostBoxSetting

private suspend fun ChatRoomViewModel.writeRecord(
    roomId: String,
    body: ResponsePostBoxSetting,
) {
    if (!NetworkUtil.isNetworkAvailable()) {
        file.MediaBrowserCompatCustomActionResultReceiver(R.string.network_is_not_available)
        return
    }
    when (
        val response =
            postBoxRepository.saveSetting(chatRoomIdx, roomId, body)
    ) {
        is ServerResponse.Success -> {
            file.MediaBrowserCompatCustomActionResultReceiver(R.string.postbox_write_make_call)
        }

        is ServerResponse.Error -> {
            // Error code 800002 gets its own failure message, and any other error code falls back
            // to the generic unknown error.
            if (response.code == 800002) {
                file.MediaBrowserCompatCustomActionResultReceiver(R.string.postbox_write_make_fail)
            } else {
                file.MediaBrowserCompatCustomActionResultReceiver(R.string.error_unknown)
            }
        }
    }
}
