/*
 * Save entry of the item menu, holding the fragment, menu dialog, room and tapped message so that
 * the confirm callback can read item and fragment after the menu has closed.
 */
package com.soldeno.lysn.fragments;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.soldeno.lysn.ChatMessage;
import com.soldeno.lysn.ConfirmDialog;
import com.soldeno.lysn.RoomInfo;
import com.soldeno.lysn.dialog.CustomAlertDialog;
import com.soldeno.lysn.tools.DialogItem;

/**
 * Save entry of the long-press menu. It closes that menu first, then asks for confirmation;
 * roomInfo picks the confirm variant through isTordaNexRoom.
 */
class SaveMenuClickListener implements DialogItem.MenuItemClickListener {
    final CustomAlertDialog dialog;
    final ChatMessage item;

    final RoomInfo roomInfo;
    final ChatRoomMediaFragment fragment;

    SaveMenuClickListener(ChatRoomMediaFragment fragment, CustomAlertDialog dialog, RoomInfo roomInfo, ChatMessage item) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.roomInfo = roomInfo;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (dialog != null)
            dialog.dismiss();

        // getActivity() is used without a check, so the fragment must still be attached when this
        // entry is tapped; on confirmation SaveMenuConfirmCallback takes over.
        FragmentManager fragmentManager = fragment.getActivity().getSupportFragmentManager();
        ConfirmDialog.ConfirmDialogs.show(roomInfo.isTordaNexRoom(), fragmentManager, new SaveMenuConfirmCallback(this));
    }
}
