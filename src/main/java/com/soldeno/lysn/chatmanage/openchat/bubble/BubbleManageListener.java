/*
 * Handles single-load events from BubbleLoadTask for ArtistBubbleManageActivity. While loading,
 * the activity's content view is shown when live is true and hidden otherwise. A loaded message
 * replaces the talk at the activity's pendingIndex when that index is 0 or above, or is appended
 * as a new sending talk when it is negative.
 */
package com.soldeno.lysn.chatmanage.openchat.bubble;

import android.view.View;

import com.soldeno.lysn.ChatMessage;
import com.soldeno.lysn.chatmanage.openchat.bubble.manage.BubbleLoadTask;
import com.soldeno.lysn.domains.BubbleManageTalkInfo;
class BubbleManageListener implements BubbleLoadTask.SingleLoadListener {
    final ArtistBubbleManageActivity activity;

    BubbleManageListener(ArtistBubbleManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoading(boolean live) {
        // Loading updates are dropped when the activity is no longer usable; onLoaded has no such
        // check.
        if (com.soldeno.lysn.tools.AppUtils.isActivityInvalid(activity)) {
            return;
        }

        if (activity.roomViews.getContentView() != null) {
            if (live) {
                activity.roomViews.getContentView().setVisibility(View.VISIBLE);
            } else {
                activity.roomViews.getContentView().setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onLoaded(ChatMessage chatMessage) {
        if (activity.pendingIndex >= 0) {
            activity.replaceTalkAt(chatMessage, activity.pendingIndex);
        } else {
            activity.addSendingTalk3(new BubbleManageTalkInfo(chatMessage));
        }
    }

}
