/*
 * A ViewPager whose swiping can be switched off through setPagingEnabled. It also lets a nested
 * pager of the same class take horizontal drags until that pager reaches its first or last page.
 */
package com.soldeno.lysn.tools;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {

    private boolean pagingEnabled = true;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        // Only a descendant pager of this class gets this handling. It claims the drag unless its
        // paging is off or the drag points past its edge: a negative dx on its last page or a
        // positive dx on its first page is left to this pager.
        if (v != this && (v instanceof CustomViewPager)) {
            if (!((CustomViewPager) v).getPagingEnabled())
                return false;

            int currentItem = ((ViewPager) v).getCurrentItem();
            if (currentItem == ((ViewPager) v).getAdapter().getCount() - 1 && dx < 0 ||
                    currentItem == 0 && dx > 0)
                return false;

            return true;
        }
        return super.canScroll(v, checkV, dx, x, y);
    }

    public boolean getPagingEnabled() {
        return this.pagingEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Multi-pointer events are always taken from the children, even while paging is off.
        if(event.getPointerCount() > 1) return true;
        if(pagingEnabled == false)
            return false;

        // An IllegalArgumentException from ViewPager's own handling is swallowed and treated as
        // not handled.
        try {
            return super.onInterceptTouchEvent(event);
        } catch (IllegalArgumentException ex) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (pagingEnabled == false)
            return false;

        try {
            return super.onTouchEvent(event);
        } catch (IllegalArgumentException ex) {
            return false;
        }
    }

    public void setPagingEnabled(boolean enabled) {
        pagingEnabled = enabled;
    }

}
