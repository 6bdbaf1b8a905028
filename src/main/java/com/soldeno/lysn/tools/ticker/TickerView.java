/*
 * Sets text and, unless told not to, slides it from one view height below its place up to its
 * place over animationDuration milliseconds, 350 by default.
 */
package com.soldeno.lysn.tools.ticker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Count text of view_live_like_hit: a new text rolls up into place over the animation duration.
 */
public class TickerView extends TextView {

    private long animationDuration = 350;

    public TickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAnimationDuration(long animationDuration) {
        this.animationDuration = animationDuration;
    }

    public void setText(String text) {
        setText(text, true);
    }

    public void setText(String text, boolean animate) {
        super.setText(text);
        // A duration of 0 or less, or animate false, sets the text with no motion.
        if (animate && animationDuration > 0) {
            setTranslationY(getHeight());
            animate().translationY(0).setDuration(animationDuration).start();
        }
    }
}
