package com.soldeno.lysn.moim.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout that, while square mode is on, is as tall as it is wide.
 */
public class SquareRelativeLayout extends RelativeLayout {
    private boolean isSquare = true;

    public SquareRelativeLayout(Context context) {
        super(context);
    }

    public SquareRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIsSquare(boolean isSquare) {
        this.isSquare = isSquare;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, isSquare ? widthMeasureSpec : heightMeasureSpec);
    }
}
