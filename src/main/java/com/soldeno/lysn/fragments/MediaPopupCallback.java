/*
 * Forwards the bulk-save confirmation to the fragment, so confirming runs showSaveDialog on the
 * current selection.
 */
package com.soldeno.lysn.fragments;

import com.soldeno.lysn.ConfirmDialog;

class MediaPopupCallback implements ConfirmDialog.ConfirmCallback {
    private final ChatRoomMediaFragment fragment;

    MediaPopupCallback(ChatRoomMediaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        fragment.showSaveDialog();
    }
}
