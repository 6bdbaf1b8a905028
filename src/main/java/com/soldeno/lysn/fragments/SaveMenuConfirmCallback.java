/*
 * On confirmation, saves the single message held by the menu listener through saveSingleItem, but
 * only for image, video or audio types; others are ignored.
 */
package com.soldeno.lysn.fragments;

import com.soldeno.lysn.ConfirmDialog;

class SaveMenuConfirmCallback implements ConfirmDialog.ConfirmCallback {
    private final SaveMenuClickListener menuListener;

    SaveMenuConfirmCallback(SaveMenuClickListener menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    public void onConfirm() {
        if("image".equals(menuListener.item.getType())
                || "video".equals(menuListener.item.getType())
                || "audio".equals(menuListener.item.getType())){
            menuListener.fragment.saveSingleItem(menuListener.item);
        }
    }
}
