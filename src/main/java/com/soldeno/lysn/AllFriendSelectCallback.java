/*
 * Receives the friend choice made after the send-all confirmation and forwards only the first
 * selected friend to the activity, keeping the immediate flag. A null or empty choice shows a
 * cannot-share toast and reports failure instead.
 */
package com.soldeno.lysn;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.PostSendFriendSelectActivity.FriendSelectListener;

import java.util.ArrayList;

class AllFriendSelectCallback implements FriendSelectListener {
    final ConfirmSendAllClickListener parent;

    AllFriendSelectCallback(ConfirmSendAllClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onFriendsSelected(ArrayList<String> items, boolean immediate) {
        if (items == null || items.size() == 0) {
            AppUtils.showToast(parent.context, parent.activity.getString(R.string.cannot_share), 1);
            parent.activity.handleSendFailure(parent.context);
            return;
        }
        parent.activity.sendToFriend(items.get(0), immediate);
    }
}
