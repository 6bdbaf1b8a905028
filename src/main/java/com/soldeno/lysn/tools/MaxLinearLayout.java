/*
 * A LinearLayout whose height can be capped by setMaxHeight.
 */
package com.soldeno.lysn.tools;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class MaxLinearLayout extends LinearLayout {
    public int maxHeight = -1;

    public MaxLinearLayout(Context context) {
        super(context);
    }

    public MaxLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With a cap set, the parent's height spec is replaced by AT_MOST maxHeight, whatever its
        // mode and size. A cap of 300 lets content of 200 keep 200 but limits 500 to 300; a
        // negative value means no cap.
        heightMeasureSpec = (maxHeight >= 0) ?
                MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST) : heightMeasureSpec;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setMaxHeight(int maxHeight) {
        // No layout is requested; the cap applies on the next measure.
        this.maxHeight = maxHeight;
    }
}
