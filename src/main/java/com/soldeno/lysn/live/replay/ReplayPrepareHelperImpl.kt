/*
 * Shows a progress view, asks the repository for a replay URL for a live broadcast, and opens
 * ReplayActivity with it. handleAction drives the flow on a main-thread coroutine. getReplayUrl
 * retries once on code 20006 and shows a toast explaining why no URL came back. startReplay
 * launches only while the activity is still valid. In both outcomes, whether or not a URL was
 * found, the view is hidden again at the end.
 */
package com.soldeno.lysn.live.replay

import android.app.Activity
import android.content.Intent
import android.view.View
import com.tordanex.bubble.playm.R
import com.soldeno.lysn.AppUtils
import com.soldeno.lysn.LiveInfo
import com.soldeno.lysn.MyApplication
import com.soldeno.lysn.live.replay.model.ReplayRepository
import com.soldeno.lysn.live.replay.model.ReplayRepositoryImpl
import com.soldeno.lysn.tools.AppUtils as ToolAppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ReplayPrepareHelperImpl() : ReplayActionHandler {

    /**
     * Built on first use, so creating the helper makes no network client until an action runs.
     */
    private val repository: ReplayRepository by lazy { ReplayRepositoryImpl() }

    override fun handleAction(
        activity: Activity,
        view: View?,
        liveInfo: LiveInfo,
        isArtist: Boolean,
        artistName: String?
    ) {
        // A fresh Main-dispatcher scope is used on each call, so the visibility changes run on the
        // UI thread; the repository switches to IO itself.
        CoroutineScope(Dispatchers.Main).launch {
            view?.visibility = View.VISIBLE
            val liveId: String = liveInfo.liveId
            val liveUrl: String? = getReplayUrl(liveId)
            // A null or empty URL skips the launch; getReplayUrl has already shown the reason.
            if (!liveUrl.isNullOrEmpty()) {
                startReplay(activity, liveId, liveUrl, artistName, isArtist)
            }
            view?.visibility = View.GONE
        }
    }

    suspend fun getReplayUrl(liveId: String) : String? {
        var (replayUrl: String?, code: Int?, msg: String?) = repository.getReplayUrl(liveId)
        // Only one retry: the second result replaces all three values, even if it again returns
        // 20006.
        if (code == 20006) { // try one more
            val result: Triple<String?, Int?, String?> = repository.getReplayUrl(liveId)
            replayUrl = result.first
            code = result.second
            msg = result.third
        }

        // No URL: tell the user why, preferring the server's message for unknown codes
        if (replayUrl.isNullOrEmpty()) {
            val context = MyApplication.getAppContext()
            // For example, code 20008 shows the encoding message. Code -1 with a null msg shows
            // the generic failure text. Any other code with a server msg shows that msg.
            val message: String? = when (code) {
                20007 -> context.getString(R.string.replay_expired)
                20008 -> context.getString(R.string.replay_video_encoding)
                20009 -> context.getString(R.string.replay_not_supported)
                else -> if (msg.isNullOrEmpty()) {
                    context.getString(R.string.artist_bubble_check_info_fail_msg)
                } else {
                    msg
                }
            }
            AppUtils.showToast(context, message)
        }

        return replayUrl
    }

    private fun startReplay(
        activity: Activity, liveId: String, liveUrl: String, artName: String?, isArtist: Boolean
    ) {
        // Avoids starting an activity from one that ReplayActivity's caller can no longer use.
        if (ToolAppUtils.isActivityInvalid(activity)) return

        val intent = Intent(activity, ReplayActivity::class.java).apply {
            putExtra("liveID", liveId)
            putExtra("isArtist", isArtist)
            // artName may be null and is passed through as a null extra.
            putExtra("artistName", artName)
            putExtra("liveUrl", liveUrl)
        }

        activity.startActivity(intent)
    }
}
