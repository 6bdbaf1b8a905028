/*
 * A view that shows and hides itself on a timer, driven by a Handler that reacts to message 0
 * according to the current state. From SHOWING the view is hidden at once and waits delay ms in
 * IDEL. PULSE then waits a fixed 1000 ms, and SHOW makes the view visible and enabled again. show
 * and hide jump straight to a state that cancels any pending message, so the timer stops there.
 */
package com.soldeno.lysn.tools;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

public class FloatingButtonView extends View {
    /**
     * Starts in SHOW, a state with no timer running.
     */
    public int state = SHOW;
    /**
     * Milliseconds spent in IDEL and after reaching SHOW; the PULSE wait is fixed at 1000 ms.
     */
    private int delay = 2000;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The message is read against the state at the moment it arrives; SHOW and HIDE have
            // no case, so a message arriving then does nothing. Example with the default 2000:
            // SHOWING hides the view at once, PULSE starts about 2000 ms later, and the view
            // reappears 1000 ms after that. A final message 2000 ms later is ignored.
            switch (state) {
                case IDEL:
                    setState(PULSE);
                    break;
                case PULSE:
                    setState(SHOW);
                    scheduleStateChange(delay);
                    setEnabled(true);
                    setVisibility(VISIBLE);
                    break;
                case SHOWING:
                    setState(IDEL);
                    scheduleStateChange(delay);
                    setVisibility(INVISIBLE);
                    setEnabled(false);
                    break;
            }
        }
    };

    private final static int IDEL = 0;
    private final static int PULSE = 1;
    private final static int SHOW = 2;
    private final static int SHOWING = 3;
    private final static int HIDE = 4;

    public FloatingButtonView(Context context) {
        super(context);
    }

    public FloatingButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatingButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void scheduleStateChange(long delay) {
        // Removing first keeps at most one message pending.
        handler.removeMessages(0);
        handler.sendEmptyMessageAtTime(0, SystemClock.uptimeMillis() + delay);
    }

    private void setState(int state) {
        // Out-of-range values are ignored and leave the state unchanged.
        if (state < 0 || state > 4)
            return;

        this.state = state;
        switch (state) {
            case IDEL:
                handler.removeMessages(0);
                break;
            case PULSE:
                scheduleStateChange(1000L);
                break;
            case SHOW:
                handler.removeMessages(0);
                break;
            case SHOWING:
                scheduleStateChange(0);
                break;
            case HIDE:
                handler.removeMessages(0);
                break;
        }
    }

    public void hide() {
        setState(HIDE);
        setVisibility(View.INVISIBLE);
        invalidate();
        setEnabled(false);
        if (this.getAnimation() != null)
            this.getAnimation().cancel();
    }

    public void show() {
        setState(SHOW);
        setVisibility(View.VISIBLE);
        invalidate();
        setEnabled(true);
        if (this.getAnimation() != null)
            this.getAnimation().cancel();
    }

    public void setDelay(int delay) {
        // Only schedules made after this call use the new value; a message already pending keeps
        // its time.
        this.delay = delay;
    }

    @Override
    public void setVisibility(int v)
    {

        super.setVisibility(v);
    }

}
