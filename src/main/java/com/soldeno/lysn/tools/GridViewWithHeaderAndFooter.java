package com.soldeno.lysn.tools;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

/**
 * A GridView that can keep a blank spacer above its first row, such as room for a menu shown over
 * the grid. The spacer's height is added to the top padding, and the rows scroll through it.
 */
public class GridViewWithHeaderAndFooter extends GridView {
    private View spacerView;
    private int spacerHeight;

    public GridViewWithHeaderAndFooter(Context context) {
        super(context);
    }

    public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void addSpacerView(View view) {
        if (spacerView != null) removeSpacerView(spacerView);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        spacerView = view;
        spacerHeight = lp != null ? Math.max(0, lp.height) : 0;
        setClipToPadding(false);
        setPadding(getPaddingLeft(), getPaddingTop() + spacerHeight, getPaddingRight(), getPaddingBottom());
    }

    public void removeSpacerView(View view) {
        if (view == null || view != spacerView) return;
        setPadding(getPaddingLeft(), getPaddingTop() - spacerHeight, getPaddingRight(), getPaddingBottom());
        spacerView = null;
        spacerHeight = 0;
    }
}
