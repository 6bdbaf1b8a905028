package com.soldeno.lysn.chatmanage.openchat.home.view;

import android.content.Context;

/** An open chat as a grid cell: cover above its texts. */
public class OpenChatGridItem extends OpenChatItemView {
    public OpenChatGridItem(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }
}
