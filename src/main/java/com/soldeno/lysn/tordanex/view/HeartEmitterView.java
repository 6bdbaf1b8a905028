package com.soldeno.lysn.tordanex.view;

import android.content.Context;
import android.util.AttributeSet;

import com.soldeno.lysn.live.like.view.LikeEmitterView;

/**
 * The rising hearts of the anniversary layout: the live like emitter under the name the layout uses.
 */
public class HeartEmitterView extends LikeEmitterView {
    public HeartEmitterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
