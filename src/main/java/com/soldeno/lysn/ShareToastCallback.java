/*
 * Completes a share once friends are chosen from list2. With no selection it shows a cannot-share
 * toast and reports failure. Otherwise it sets the result to OK, adding the toast_message extra
 * when a message exists, and sends to the chosen friends.
 */
package com.soldeno.lysn;

import android.app.Activity;
import android.content.Intent;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.PostSendFriendSelectActivity.FriendSelectListener;

import java.util.ArrayList;

class ShareToastCallback implements FriendSelectListener {
    final ShareResultCallback parent;
    final String message;

    ShareToastCallback(ShareResultCallback parent, String message) {
        this.parent = parent;
        this.message = message;
    }

    @Override
    public void onFriendsSelected(ArrayList<String> items, boolean immediate) {
        if (items == null || items.size() == 0) {
            AppUtils.showToast(parent.context, parent.activity.getString(R.string.cannot_share), 1);
            parent.activity.handleSendFailure(parent.context);
            return;
        }
        Intent intent = new Intent();
        if (message != null) {
            intent.putExtra("toast_message", message);
        }
        // The result is set before sendToFriends so it is already in place when sending starts.
        parent.activity.setResult(Activity.RESULT_OK, intent);
        parent.activity.sendToFriends(items);
    }
}
