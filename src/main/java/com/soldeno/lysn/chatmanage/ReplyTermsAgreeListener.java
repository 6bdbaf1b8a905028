/*
 * Dismisses the reply terms dialog first, then, only while the chat room activity is still alive,
 * saves the agreement in AppPreferences under the room's index and has the activity rebuild its
 * keyboard tools.
 */
package com.soldeno.lysn.chatmanage;

import android.view.View;

import com.soldeno.lysn.contacts.AppPreferences;
import com.soldeno.lysn.dialog.CustomAlertDialog;
import com.soldeno.lysn.tools.DialogClickListener;

/** Agreeing to the reply terms is stored for the room, and the input opens. */
class ReplyTermsAgreeListener implements DialogClickListener {
    final ChatRoomActivity activity;
    final CustomAlertDialog dialog;

    ReplyTermsAgreeListener(ChatRoomActivity activity, CustomAlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // The dialog closes even when the activity is already destroyed, but nothing is saved in
        // that case.
        if (activity.isDestroyed()) {
            return;
        }
        AppPreferences.getInstance().setTordaNexReplyTermsAgree(activity, activity.getRoomIdx());
        activity.updateKeyboardTools();
    }
}
