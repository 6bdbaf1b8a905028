package com.soldeno.lysn.tools;

import android.content.Context;
import android.text.style.ImageSpan;

/**
 * An icon drawn in line with the text, resting on its bottom.
 */
public class IconSpan extends ImageSpan {
    public IconSpan(Context context, int resourceId) {
        super(context, resourceId, ImageSpan.ALIGN_BOTTOM);
    }
}
