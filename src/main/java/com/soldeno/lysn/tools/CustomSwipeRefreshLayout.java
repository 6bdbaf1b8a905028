/*
 * Extends SwipeRefreshLayout only to add setRefreshEnable, which switches the pull gesture on or
 * off through setEnabled. While disabled, a pull starts no refresh.
 */
package com.soldeno.lysn.tools;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh container whose pull can be switched off.
 */
public class CustomSwipeRefreshLayout extends SwipeRefreshLayout {
    public CustomSwipeRefreshLayout(Context context) {
        super(context);
    }

    public CustomSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRefreshEnable(boolean enable) {
        setEnabled(enable);
    }
}
