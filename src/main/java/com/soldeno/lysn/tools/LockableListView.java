/*
 * A ListView whose interception of touches from its children can be switched off with
 * setLockState.
 */
package com.soldeno.lysn.tools;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class LockableListView extends ListView {
    boolean lockState = false;

    public LockableListView(Context context) {
        super(context);
    }

    public LockableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LockableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        // When locked, the list never intercepts, so a gesture that a child view handles stays
        // with that child instead of becoming a list scroll.
        if (lockState == true) return false; // true a lock.
        return super.onInterceptTouchEvent(ev);
    }

    public void setLockState(boolean _state)
    {
        lockState = _state;
    }
}
