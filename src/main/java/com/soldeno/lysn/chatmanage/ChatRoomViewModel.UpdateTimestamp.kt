/*
 * Posts true to loading, runs updateTimestamp, then posts false to mark the call busy.
 */
package com.soldeno.lysn.chatmanage

private suspend fun ChatRoomViewModel.updateTimestampWithLoading(resultCode: Long) {
    loading.MediaBrowserCompatCustomActionResultReceiver(true)
    updateTimestamp(resultCode)
    loading.MediaBrowserCompatCustomActionResultReceiver(false)
}
