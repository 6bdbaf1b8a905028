package com.soldeno.lysn.chatmanage.openchat.home.view;

import android.content.Context;

/** An open chat as a list row: cover beside its texts. */
public class OpenChatListItem extends OpenChatItemView {
    public OpenChatListItem(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }
}
