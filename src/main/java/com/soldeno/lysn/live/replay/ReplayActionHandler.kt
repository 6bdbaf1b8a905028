package com.soldeno.lysn.live.replay

import android.app.Activity
import android.view.View
import com.soldeno.lysn.LiveInfo

/**
 * Starts the replay of a live item; the view shows while its address is fetched.
 */
interface ReplayActionHandler {
    fun handleAction(
        activity: Activity,
        view: View?,
        liveInfo: LiveInfo,
        isArtist: Boolean,
        artistName: String?
    )
}
