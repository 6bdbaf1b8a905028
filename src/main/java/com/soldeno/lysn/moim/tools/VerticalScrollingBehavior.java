/*
 * Turns the nested scroll callbacks of a coordinator layout into direction-aware hooks for
 * subclasses. It accepts only nested scrolls with a vertical axis. Each pre-scroll, leftover
 * scroll and fling is then forwarded to the matching abstract method, together with a direction
 * sign of 1 or -1 taken from the vertical amount.
 */
package com.soldeno.lysn.moim.tools;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

/**
 * A behavior that turns the nested vertical scrolls of its coordinator layout into directions:
 * 1 while the content scrolls down (the finger moves up), -1 while it scrolls up.
 */
public abstract class VerticalScrollingBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {

    public VerticalScrollingBehavior() {
        super();
    }

    public VerticalScrollingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * dy and consumed are passed on unchanged, so a subclass can write into consumed and take part
     * of the scroll before the scrolling child does.
     */
    public abstract void onDirectionalPreScroll(CoordinatorLayout coordinatorLayout, V child, View target, int dx, int dy, int[] consumed, int scrollDirection);

    public abstract void onVerticalOverScroll(CoordinatorLayout coordinatorLayout, V child, int scrollDirection, int axes, int overScroll);

    protected abstract boolean onDirectionalFling(CoordinatorLayout coordinatorLayout, V child, View directTargetChild, float velocityX, float velocityY, int scrollDirection);

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, V child, View directTargetChild, View target, int axes, int type) {
        // Returning false for horizontal-only scrolls keeps all further nested callbacks of that
        // scroll away from this behavior.
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, V child, View target, int dx, int dy, int[] consumed, int type) {
        // A zero vertical movement is not reported, since it has no direction.
        if (dy != 0) onDirectionalPreScroll(coordinatorLayout, child, target, dx, dy, consumed, dy > 0 ? 1 : -1);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, V child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type, int[] consumed) {
        // Only the part the scrolling child could not use is reported, as the overscroll amount
        // with its sign.
        if (dyUnconsumed != 0) onVerticalOverScroll(coordinatorLayout, child, dyUnconsumed > 0 ? 1 : -1, ViewCompat.SCROLL_AXIS_VERTICAL, dyUnconsumed);
    }

    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, V child, View target, float velocityX, float velocityY, boolean consumed) {
        // A zero vertical velocity is reported as direction -1. The return value tells whether the
        // subclass consumed the fling.
        return onDirectionalFling(coordinatorLayout, child, target, velocityX, velocityY, velocityY > 0 ? 1 : -1);
    }
}
