/*
 * Extends MoimImageView with one more child, the platform play icon, centred with FrameLayout
 * params and drawn over the image because it is added last.
 */
package com.soldeno.lysn.moim.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * A video of a post: its thumbnail with a play mark over it.
 */
public class MoimVideoView extends MoimImageView {

    public MoimVideoView(Context context) {
        this(context, null);
    }

    public MoimVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ImageView playMark = new ImageView(context);
        playMark.setImageResource(android.R.drawable.ic_media_play);
        addView(playMark, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
    }
}
