/*
 * Runs the same confirm flow as the send-all listener but with the send-all flag false. It
 * dismisses the dialog, then either sends to the preset room or opens the friend selector, whose
 * result goes to FriendSelectCallback.
 */
package com.soldeno.lysn;

import android.content.Context;
import android.view.View;

import com.soldeno.lysn.dialog.CustomAlertDialog;
import com.soldeno.lysn.tools.DialogItem.MenuItemClickListener;

import java.util.ArrayList;

class ConfirmSendClickListener implements MenuItemClickListener {
    final PostSendFriendSelectActivity activity;
    final CustomAlertDialog dialog;
    final Context context;
    final ArrayList list;

    ConfirmSendClickListener(PostSendFriendSelectActivity activity, CustomAlertDialog dialog, Context context, ArrayList list) {
        this.activity = activity;
        this.dialog = dialog;
        this.context = context;
        this.list = list;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // Only a positive presetRoomIdx counts as a preset room; zero or a negative value falls
        // through to friend selection.
        if (activity.presetRoomIdx > 0) {
            activity.sendToRoom(context, list, null, activity.presetRoomIdx, false);
        } else {
            activity.showFriendSelector(context, list, false, new FriendSelectCallback(this));
        }
    }
}
