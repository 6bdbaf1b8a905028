package com.amazonaws.ivs.broadcast;

import android.content.Context;
import android.view.View;

/*
 * Stand-in for part of the Amazon IVS broadcast SDK (com.amazonaws:ivs-broadcast, not served): a
 * device and renderer, so only the members that this program and its copied SDK classes call, with
 * plain behaviour. Nothing is encoded, mixed or streamed.
 */
public class ImagePreviewView extends View {
    public ImagePreviewView(Context context) {
        super(context);
    }
}
