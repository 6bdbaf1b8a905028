/*
 * A two-pane container split by a draggable handle drawn over the gap between the panes. The
 * handle's centre sits at position, in pixels from the left edge (horizontal) or top edge
 * (vertical), kept between minSize and maxSize. onMeasure clamps it and sizes the children,
 * onLayout places them on either side of the handle, and dispatchDraw paints the handle on top.
 * Touches that start on the handle move it and relayout; on release the listener receives the
 * distance from minSize.
 */
package com.soldeno.lysn.tools;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;

@SuppressWarnings("unused")
public class SplitLayout extends ViewGroup {

    /**
     * Drawable states applied to the handle while it is pressed and after release.
     */
    private static final int[] PRESSED_STATE_SET = {android.R.attr.state_pressed};
    private static final int[] EMPTY_STATE_SET = {};

    private View firstView;
    private View secondView;

    private Drawable handleDrawable;
    private int handleSize;

    private int layoutWidth;
    private int layoutHeight;

    private int orientation;

    /**
     * Centre of the handle along the split axis, in pixels; it starts at maxSize.
     */
    private float position = 0;
    private int minSize;

    private int maxSize;

    private float lastTouchX;
    private float lastTouchY;

    private boolean dragging = false;

    private OnHandleOffsetChangedListener offsetListener;

    public interface OnHandleOffsetChangedListener {
        void onHandleOffsetChanged(int offset);
    }

    public SplitLayout(Context context) {
        this(context, null, 0);
    }

    public SplitLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SplitLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SplitLayout);
        // Attributes are read by styleable index. The defaults are horizontal orientation, minSize
        // 70dp, maxSize 200dp and handleSize 27dp, with bg_handle used when no drawable is given.
        orientation = ta.getInteger(4, LinearLayout.HORIZONTAL);

        minSize = ta.getDimensionPixelSize(3, AppUtils.dpToPx(getContext(), 70));

        maxSize = ta.getDimensionPixelSize(2, AppUtils.dpToPx(getContext(), 200));

        handleSize = ta.getDimensionPixelSize(1, AppUtils.dpToPx(getContext(), 27));

        Drawable d=ta.getDrawable(0);
        if(d == null){
            d = getContext().getResources().getDrawable(R.drawable.bg_handle);

        }
        handleDrawable = d;
        // Registering this view as the callback, together with verifyDrawable, lets the handle's
        // state changes redraw the layout.
        handleDrawable.setCallback(this);

        position = maxSize;
        ta.recycle();
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Moving by zero re-clamps position and requests a new layout for the changed
        // configuration.
        moveBy(0);
    }

    private void findChildViews() {
        firstView = getChildAt(0);
        // More than two children throws. A second child is optional; with one child, the space
        // after the handle stays empty.
        if(getChildCount() > 2){
            throw new IllegalStateException("SplitLayout child must be more than 1");
        }
        if(getChildAt(1) != null){
            secondView = getChildAt(1);
        }
    }

    private void clampPosition() {
        // Example: with minSize 70 and maxSize 200, 50 becomes 70 and 250 becomes 200.
        if (position < minSize) {
            position = minSize;
        } else if (position > maxSize) {
            position = maxSize;
        }
    }

    private boolean isTouchOnHandle(float x, float y) {
        if (orientation == LinearLayout.VERTICAL) {
            // The hit zone spans half the handle size on each side, halved with integer division:
            // handleSize 27 and position 200 accept 187 to 213.
            return (y >= position - handleSize /2) && (y <= position + handleSize /2);
        } else {
            return (x >= position - handleSize /2) && (x <= position + handleSize /2);
        }
    }

    private void moveBy(float delta) {
        position += delta;
        clampPosition();
        requestLayout();
    }

    public void resetToMaxSize() {
        // This and setCurrentPosition neither clamp nor request layout; the value is clamped on
        // the next measure pass.
        position = maxSize;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (handleDrawable != null) {
            // The handle is drawn after the children so it covers the gap, across the full width
            // or height recorded by the last measure.
            int roundedPos = Math.round(position);
            if (orientation == LinearLayout.VERTICAL) {
                handleDrawable.setBounds(0, roundedPos - handleSize / 2, layoutWidth, roundedPos + handleSize / 2);
            } else {
                handleDrawable.setBounds(roundedPos - handleSize / 2, 0, roundedPos + handleSize / 2, layoutHeight);
            }
            handleDrawable.draw(canvas);
        }
    }

    public void setCurrentPosition(float float_position){
        this.position = float_position;
    }

    public float getCurrentPosition(){
        return position;
    }

    public int getMaxSize(){
        return maxSize;
    }

    public int getTotalScrollRange(){
        // The range of position, and so the range of offsets reported to the listener.
        return maxSize - minSize;
    }

    @Override
    public void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();
        if (handleDrawable != null) {
            handleDrawable.jumpToCurrentState();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        int roundedPos = Math.round(position);

        if (orientation == LinearLayout.VERTICAL) {
            // Children sit on each side of the handle. Horizontal, width 1080, position 200 and
            // handleSize 27 give the first child 0 to 187 and the second 213 to 1080.
            firstView.layout(0, 0, width, roundedPos - handleSize / 2);
            if(secondView != null){
                secondView.layout(0, roundedPos + handleSize / 2, width, height);
            }
        } else {
            firstView.layout(0, 0, roundedPos - handleSize / 2, height);
            if(secondView != null){
                secondView.layout(roundedPos + handleSize / 2, 0, width, height);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The spec sizes become this view's size whatever the spec mode.
        findChildViews();

        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        if (width < 0 || height < 0)
            return;

        layoutWidth = width;
        layoutHeight = height;

        setMeasuredDimension(width, height);

        clampPosition();

        // Child sizes match onLayout: the first gets position minus half the handle, and the
        // second gets the rest past the handle's far half, 867 for width 1080 at position 200.
        int roundedPos = Math.round(position) - handleSize / 2;
        if (orientation == LinearLayout.VERTICAL) {
            firstView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(roundedPos, MeasureSpec.EXACTLY));
            if(secondView != null){
                secondView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height - Math.round(position) - handleSize / 2, MeasureSpec.EXACTLY));

            }
        } else {
            firstView.measure(MeasureSpec.makeMeasureSpec(roundedPos, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            if(secondView != null){
                secondView.measure(MeasureSpec.makeMeasureSpec(width - Math.round(position) - handleSize / 2, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
         int action = event.getAction();
         float x = event.getX();
         float y = event.getY();

        switch(action & MotionEvent.ACTION_MASK){
            case MotionEvent.ACTION_DOWN:
                // Only a press on the handle starts a drag; returning false otherwise leaves the
                // rest of the gesture to other views. The parent is asked not to intercept so it
                // cannot take over the drag.
                if (isTouchOnHandle(x, y)) {
                    handleDrawable.setState(PRESSED_STATE_SET);
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    invalidate();
                } else {
                    dragging = false;
                }
                lastTouchX = x;
                lastTouchY = y;
                return dragging;

            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    if (orientation == LinearLayout.VERTICAL) {
                        // The finger's movement since the last event shifts the handle. Because
                        // the last touch point updates even when clamping absorbs the move,
                        // reversing at a bound moves the handle at once.
                        moveBy(y - lastTouchY);
                    } else {
                        moveBy(x - lastTouchX);
                    }
                    lastTouchX = x;
                    lastTouchY = y;
                }
                return dragging;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    handleDrawable.setState(EMPTY_STATE_SET);
                    if (orientation == LinearLayout.VERTICAL) {
                        moveBy(y - lastTouchY);
                    } else {
                        moveBy(x - lastTouchX);
                    }

                    if (offsetListener != null) {
                        // Reports the handle's distance from minSize, from 0 to
                        // getTotalScrollRange: position 150 with minSize 70 gives 80.
                        offsetListener.onHandleOffsetChanged((int) (position - minSize));
                    }
                    lastTouchX = x;
                    lastTouchY = y;
                    dragging = false;
                }
                // Dragging is cleared above, so release always returns false.
                return dragging;

            default:
                return dragging;
        }
    }

    public void setMaxSize(int maxSize) {
        // Neither clamps position nor requests layout; takes effect on the next measure.
        this.maxSize = maxSize;
    }

    public void setOnHandleOffsetChangedListener(OnHandleOffsetChangedListener listener) {
        offsetListener = listener;
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        // Accepts the handle drawable so its invalidations redraw this view.
        return super.verifyDrawable(who) || (who == handleDrawable);
    }

}
