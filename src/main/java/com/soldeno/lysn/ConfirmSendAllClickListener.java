/*
 * Handles the confirm button of the send-all dialog. It closes the dialog, then either sends the
 * list straight to the preset room when the activity has one, or opens the friend selector in
 * send-all mode with AllFriendSelectCallback.
 */
package com.soldeno.lysn;

import android.content.Context;
import android.view.View;

import com.soldeno.lysn.dialog.CustomAlertDialog;
import com.soldeno.lysn.tools.DialogItem.MenuItemClickListener;

import java.util.ArrayList;

class ConfirmSendAllClickListener implements MenuItemClickListener {
    final PostSendFriendSelectActivity activity;
    final CustomAlertDialog dialog;
    final Context context;
    final ArrayList list;

    ConfirmSendAllClickListener(PostSendFriendSelectActivity activity, CustomAlertDialog dialog, Context context, ArrayList list) {
        this.activity = activity;
        this.dialog = dialog;
        this.context = context;
        this.list = list;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // A preset room index of zero or below means no room was given, so a friend must be
        // picked; true marks the send-all path in both branches.
        if (activity.presetRoomIdx > 0) {
            activity.sendToRoom(context, list, null, activity.presetRoomIdx, true);
        } else {
            activity.showFriendSelector(context, list, true, new AllFriendSelectCallback(this));
        }
    }
}
