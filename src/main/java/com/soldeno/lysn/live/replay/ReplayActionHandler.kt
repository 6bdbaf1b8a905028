package com.soldeno.lysn.live.replay

import android.app.Activity
import android.view.View
import com.soldeno.lysn.LiveInfo

/**
 * Carries out the action named by actionName for a live item and view.
 */
interface ReplayActionHandler {
    fun handleAction(
        activity: Activity,
        view: View,
        liveInfo: LiveInfo,
        isIncomingItem: Boolean,
        actionName: String
    )
}
