/*
 * Lets the content be dragged along one axis, chosen by dragEdge (TOP unless set), and either
 * slides it off or returns it. Touch events go to a ViewDragHelper through onInterceptTouchEvent
 * and onTouchEvent. The helper's callback clamps each position between zero and the full size
 * toward the edge, and reports the moved fraction to the listener. On release the callback picks a
 * settle target; computeScroll then moves the content there one frame at a time. The finishing
 * flag is set on release. While it is true, no new drag starts, and the activity finishes once the
 * content has gone the full distance.
 */
package com.soldeno.lysn.tools;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.customview.widget.ViewDragHelper;

/**
 * A container whose content can be dragged away from one edge. The listener hears how far the
 * content has moved; let go past a third of the way, the content leaves and the activity finishes,
 * otherwise it slides back.
 */
public class SwipeBackLayout extends FrameLayout {
    public enum DragEdge {
        LEFT, TOP, RIGHT, BOTTOM
    }

    public interface OnSwipeBackListener {
        void onViewPositionChanged(float fractionAnchor, float fractionScreen);
    }

    private final ViewDragHelper dragHelper;
    /**
     * With TOP the content moves downward from the top edge; with BOTTOM it moves upward, and LEFT
     * and RIGHT work the same way sideways.
     */
    private DragEdge dragEdge = DragEdge.TOP;
    private OnSwipeBackListener listener;
    /**
     * Set only in onViewReleased, and true only when the settle target is off-screen; while it is
     * true, tryCaptureView refuses new drags.
     */
    private boolean finishing = false;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, 1.0f, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                return !finishing;
            }

            @Override
            public int clampViewPositionVertical(View child, int top, int dy) {
                if (dragEdge == DragEdge.TOP) {
                    // For a height of 1200, top stays in 0..1200, so a drag upward past the start
                    // stops at 0.
                    return Math.max(0, Math.min(top, getHeight()));
                }
                if (dragEdge == DragEdge.BOTTOM) {
                    // BOTTOM is the mirror of TOP: offsets run from -height to 0.
                    return Math.min(0, Math.max(top, -getHeight()));
                }
                return 0;
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                if (dragEdge == DragEdge.LEFT) {
                    return Math.max(0, Math.min(left, getWidth()));
                }
                if (dragEdge == DragEdge.RIGHT) {
                    return Math.min(0, Math.max(left, -getWidth()));
                }
                return 0;
            }

            @Override
            public int getViewVerticalDragRange(View child) {
                // Only the active edge's axis gets a non-zero range, which tells ViewDragHelper
                // that drags can start only along that axis.
                return dragEdge == DragEdge.TOP || dragEdge == DragEdge.BOTTOM ? getHeight() : 0;
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                return dragEdge == DragEdge.LEFT || dragEdge == DragEdge.RIGHT ? getWidth() : 0;
            }

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                float range = dragEdge == DragEdge.TOP || dragEdge == DragEdge.BOTTOM ? getHeight() : getWidth();
                // The absolute value makes the negative offsets of BOTTOM and RIGHT count the same
                // as positive ones: height 1200 with top -300 gives 0.25. Before layout the range
                // is 0 and the fraction is 0.
                float fraction = range == 0 ? 0 : Math.abs(dragEdge == DragEdge.TOP || dragEdge == DragEdge.BOTTOM ? top : left) / range;
                if (listener != null) {
                    listener.onViewPositionChanged(fraction, fraction);
                }
                // A fraction of 1 means the settle animation has carried the content the full
                // distance, so the activity is finished here.
                if (finishing && fraction >= 1f && getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                int left = releasedChild.getLeft();
                int top = releasedChild.getTop();
                int finalLeft = 0;
                int finalTop = 0;
                // The threshold uses integer division: for a height of 1200 it is 400, so a
                // release at 401 slides the content off and a release at 400 brings it back. Fling
                // velocity is not used.
                if (dragEdge == DragEdge.TOP && top > getHeight() / 3) {
                    finalTop = getHeight();
                } else if (dragEdge == DragEdge.BOTTOM && -top > getHeight() / 3) {
                    finalTop = -getHeight();
                } else if (dragEdge == DragEdge.LEFT && left > getWidth() / 3) {
                    finalLeft = getWidth();
                } else if (dragEdge == DragEdge.RIGHT && -left > getWidth() / 3) {
                    finalLeft = -getWidth();
                }
                finishing = finalLeft != 0 || finalTop != 0;
                // A true result means movement is still needed, and the frame request drives
                // computeScroll. A false result means the content already sits at the target, and
                // no more position callbacks will come, so the activity is finished directly.
                if (dragHelper.settleCapturedViewAt(finalLeft, finalTop)) {
                    postInvalidateOnAnimation();
                } else if (finishing && getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
    }

    public void setDragEdge(DragEdge dragEdge) {
        this.dragEdge = dragEdge;
    }

    public void setOnSwipeBackListener(OnSwipeBackListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return dragHelper.shouldInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming to this view, so the helper sees
        // every move.
        return true;
    }

    @Override
    public void computeScroll() {
        // Each frame advances the settle, and another frame is requested until the helper reports
        // it is done.
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }
}
