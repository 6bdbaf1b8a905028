/*
 * A HorizontalScrollView that forwards scroll changes to a listener and detects when scrolling has
 * stopped after the finger lifts. On ACTION_UP it records scrollX and polls every 20 ms until two
 * samples match, then fires onScrollStopped, so fling momentum is waited out. The polling Runnable
 * is only created in setScrollViewListener, which therefore has to be called before a touch-up or
 * scheduleScrollCheck.
 */
package com.soldeno.lysn.tools;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class ObservableScrollView extends HorizontalScrollView {
    private OnScrollViewListener listener = null;
    private Runnable scrollCheckRunnable;
    private int lastScrollX;
    private int scrollCheckDelay = 20;

    public interface OnScrollViewListener {
        void onScrollChanged2(HorizontalScrollView bskyScrollView, int x, int y, int oldx, int oldy);
        void onScrollStopped();
    }

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void scheduleScrollCheck() {
        lastScrollX = getScrollX();
        this.postDelayed(scrollCheckRunnable, 20L);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if(listener != null) {
            // After each layout the current offset is reported as both the new and the old
            // position, so the listener can sync without an actual scroll.
            listener.onScrollChanged2(this,  getScrollX(), getScrollY(),  getScrollX(), getScrollY());
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if(listener != null) {
            listener.onScrollChanged2(this, l, t, oldl, oldt);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            this.scheduleScrollCheck();
        }
        return super.onTouchEvent(ev);
    }

    public void setScrollViewListener(OnScrollViewListener listener) {
        this.listener = listener;
        this.scrollCheckRunnable = new Runnable() {
            @Override
            public void run() {
                int newX = getScrollX();
                // Equal samples mean scrolling has stopped; otherwise the new value is stored and
                // the check repeats. Example: samples of 300 at touch-up, 340 after 20 ms and 340
                // after 40 ms end the check at 40 ms.
                if (lastScrollX - newX == 0) {
                    if (ObservableScrollView.this.listener != null) {
                        ObservableScrollView.this.listener.onScrollStopped();
                    }
                } else {
                    lastScrollX = getScrollX();
                    ObservableScrollView.this.postDelayed(scrollCheckRunnable, scrollCheckDelay);
                }
            }
        };
    }


}
