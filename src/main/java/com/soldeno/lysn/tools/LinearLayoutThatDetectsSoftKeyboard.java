/*
 * A LinearLayout that judges on each measure pass whether the soft keyboard is showing, then
 * measures normally. It compares the root view's height with the bottom of the window's visible
 * frame and reports the result to a listener. The listener is called on every measure, not only
 * when the state changes.
 */
package com.soldeno.lysn.tools;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.soldeno.lysn.AppUtils;

public class LinearLayoutThatDetectsSoftKeyboard extends LinearLayout {
    Context context;
    /**
     * Pixels of covered height above which the keyboard counts as shown; the two-argument
     * constructor replaces this with 64dp converted to pixels.
     */
    int keyboardHeightThreshold = 128;
    private OnSoftKeyboardListener listener;
    Rect visibleFrame = new Rect();
    private String tag = "LinearLayoutThatDetectsSoftKeyboard";

    public LinearLayoutThatDetectsSoftKeyboard(Context context) {
        super(context);
        this.context = context;
    }

    public LinearLayoutThatDetectsSoftKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        keyboardHeightThreshold = AppUtils.dpToPx(context, 64f);
        visibleFrame = new Rect();
        this.context = context;
    }

    public LinearLayoutThatDetectsSoftKeyboard(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        getWindowVisibleDisplayFrame(visibleFrame);
        int rootViewH = getRootView().getHeight();
        int rootViewW = getRootView().getWidth();
        // Example: root height 2000, visible bottom 1200 and a 100 px navigation bar give 700,
        // above the threshold, so the keyboard is reported visible with height 700.
        int heightDiff = rootViewH - visibleFrame.bottom;
        heightDiff -= com.soldeno.lysn.tools.AppUtils.getNavigationBarHeight(getContext());
        int currentOrientation = getResources().getConfiguration().orientation;
        // Reporting is skipped while the root's width and height disagree with the configured
        // orientation, as when the root has not yet been resized after a rotation.
        boolean isDifferenceOrientation = (
                (currentOrientation == Configuration.ORIENTATION_PORTRAIT && rootViewW > rootViewH) ||
                        (currentOrientation == Configuration.ORIENTATION_LANDSCAPE && rootViewW < rootViewH)
        );
        if (listener != null && !isDifferenceOrientation) {
            listener.onKeyboardVisibilityChanged(heightDiff > keyboardHeightThreshold, heightDiff);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public interface OnSoftKeyboardListener {
        public abstract void onKeyboardVisibilityChanged(boolean keyboardVisible, int keyboardHeight);
    }

    public void setListener(OnSoftKeyboardListener newListener) {
        listener = newListener;
    }
}
