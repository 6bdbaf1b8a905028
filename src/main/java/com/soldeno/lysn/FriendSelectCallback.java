/*
 * Takes the friends picked after a single-send confirmation and passes the whole list to
 * sendToFriends, whereas the send-all callback keeps only the first. A null or empty selection
 * gives a cannot-share toast and a failure report.
 */
package com.soldeno.lysn;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.PostSendFriendSelectActivity.FriendSelectListener;

import java.util.ArrayList;

class FriendSelectCallback implements FriendSelectListener {
    final ConfirmSendClickListener parent;

    FriendSelectCallback(ConfirmSendClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onFriendsSelected(ArrayList<String> items, boolean immediate) {
        if (items == null || items.size() == 0) {
            AppUtils.showToast(parent.context, parent.activity.getString(R.string.cannot_share), 1);
            parent.activity.handleSendFailure(parent.context);
            return;
        }
        parent.activity.sendToFriends(items);
    }
}
