/*
 * Slides its child, a bottom bar, down by its own height on one scroll direction and back to 0 on
 * the other, using one reused animator. The directional hooks from VerticalScrollingBehavior all
 * go through handleDirection, which flips hidden before animating. Snackbar siblings are
 * dependencies: layoutDependsOn pads them above the bar, and the dependency callbacks turn hiding
 * off while one changes and back on when it is removed. A content child, found through the
 * android:id attribute, fades with the bar.
 */
package com.soldeno.lysn.moim.tools;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewCompat;

import com.google.android.material.snackbar.Snackbar;

public final class BottomNavigationBehavior<V extends View> extends VerticalScrollingBehavior<V> {

    private final SnackbarAdjuster snackbarAdjuster = new SnackbarPaddingAdjuster();
    private ViewGroup parentView;
    private View contentChild;
    private boolean hidden = false;
    /**
     * Cached from the first snackbar seen; -1 means it has not been measured yet.
     */
    private int snackbarHeight = -1;
    private boolean enabled = true;

    private boolean snackbarVisible = false;
    private boolean snackbarShowing;
    private ViewPropertyAnimatorCompat animator;

    private int resourceId;
    /**
     * Looked up in the constructor, where TypedArray index 0 corresponds to android.R.attr.id.
     */
    int[] attrs = {
            android.R.attr.id,
    };


    public BottomNavigationBehavior() {
        super();
    }

    private void slideTo(V view, int y) {
        ensureAnimator(view);
        animator.translationY(y).start();
        animateChild(y);
    }

    /**
     * paddingBottom holds an alpha, not a padding. It is 0 to fade the content child out when the
     * bar slides down (y > 0), and 1 when y is 0.
     */
    private void animateChild(int y) {
        if (contentChild != null) {
            int paddingBottom = y > 0 ? 0 : 1;
            ViewCompat.animate(contentChild).alpha(paddingBottom).setDuration(200).start();
        }
    }

    /**
     * The animator is created once and reused, so it stays bound to the first view passed in.
     * Cancelling first makes a new slide start from wherever the last one stopped.
     */
    private void ensureAnimator(V view) {
        if (this.animator == null) {
            this.animator = ViewCompat.animate(view);
            this.animator.setDuration(200);
        } else {
            this.animator.cancel();
        }
    }

    @Override
    public void onDirectionalPreScroll(CoordinatorLayout coordinatorLayout, V child, View target, int dx, int dy, int[] consumed, int type) {
        // Movements of 5 px or less in either direction are ignored.
        if (dy > 5 || dy < -5) {
            handleDirection(child, type);
        }
    }

    @Override
    public void onVerticalOverScroll(CoordinatorLayout coordinatorLayout, V child, int type, int axes, int output) {

    }

    @Override
    protected boolean onDirectionalFling(CoordinatorLayout coordinatorLayout, V child, View directTargetChild,
                        float velocityX, float velocityY, int scrollDirection) {
        handleDirection(child, scrollDirection);
        return true;
    }

    /**
     * Does nothing while a snackbar has disabled it. -1 shows a hidden bar and 1 hides a shown
     * one; for example, a 56 px child slides to translationY 56. Any other value, or a request
     * matching the current state, does nothing.
     */
    private void handleDirection(V child, int scrollDirection) {
        if (!enabled) {
            return;
        }

        if (scrollDirection == -1 && hidden) {
            hidden = false;
            slideTo(child, 0);
        } else if (scrollDirection == 1 && !hidden) {
            hidden = true;
            slideTo(child, child.getHeight());
        }
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, V child, View dependency) {
        // CoordinatorLayout asks this for each sibling, so the padding adjustment runs on every
        // check. Returning true only for SnackbarLayout limits the dependent-view callbacks to
        // snackbars.
        this.snackbarAdjuster.adjust(parent, dependency, child);
        return dependency instanceof Snackbar.SnackbarLayout;
    }

    /**
     * enable is false while a snackbar changes and true when it is removed. On the first change
     * with the bar moved, the bar is snapped back to 0 without animation and snackbarVisible is
     * set. On later changes it is slid down again.
     */
    private void updateSnackbarState(View dependency, V child, boolean enable) {
        if (!snackbarShowing && dependency instanceof Snackbar.SnackbarLayout) {
            enabled = enable;

            if (!snackbarVisible && child.getTranslationY() != 0) {
                child.setTranslationY(0);
                hidden = false;
                snackbarVisible = true;
            } else if (snackbarVisible) {
                hidden = true;
                slideTo(child, child.getHeight());
            }
        }
    }


    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, V child, View dependency) {
        updateSnackbarState(dependency, child, false);
        return super.onDependentViewChanged(parent, child, dependency);
    }

    @Override
    public void onDependentViewRemoved(CoordinatorLayout parent, V child, View dependency) {
        updateSnackbarState(dependency, child, true);
        super.onDependentViewRemoved(parent, child, dependency);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        boolean layout = super.onLayoutChild(parent, child, layoutDirection);
        // Resolved once, after the normal layout. resourceId is -1 when the attribute is absent.
        // With the no-argument constructor it stays 0, so findParentById returns null and the
        // lookup repeats on each layout without a result.
        if (parentView == null && resourceId != -1) {
            parentView = findParentById(child);
            findContentChild();
        }
        return layout;
    }

    public void showIfHidden(V child) {
        if (hidden) {
            hidden = false;
            slideTo(child, 0);
        }
    }

    private ViewGroup findParentById(View v) {
        // findViewById searches v and its descendants, and the match is cast to ViewGroup.
        return resourceId == 0 ? null : (ViewGroup) v.findViewById(resourceId);
    }

    private void findContentChild() {
        if (parentView != null) {
            contentChild = parentView.getChildAt(0);
        }
    }

    public BottomNavigationBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, this.attrs);
        resourceId = a.getResourceId(0, -1);
        a.recycle();
    }

    private interface SnackbarAdjuster {
        /**
         * Argument names are swapped relative to the caller: layoutDependsOn passes the dependency
         * as snackbar and the bar child as dependency.
         */
        void adjust(CoordinatorLayout parent, View snackbar, View dependency);
    }

    private class SnackbarPaddingAdjuster implements SnackbarAdjuster {
        @Override
        public void adjust(CoordinatorLayout parent, View snackbar, View dependency) {
            if (!snackbarShowing && snackbar instanceof Snackbar.SnackbarLayout) {
                // The height is read only once and later snackbars reuse it. This includes a 0 if
                // the first read happened before layout.
                if (snackbarHeight == -1) {
                    snackbarHeight = snackbar.getHeight();
                }

                // Bottom padding is the snackbar height plus the bar's measured height, e.g. 48 +
                // 56 = 104 px, so the snackbar content sits above the bar.
                int newPadding = snackbarHeight + dependency.getMeasuredHeight();

                snackbar.setPadding(
                        snackbar.getPaddingLeft(),
                        snackbar.getPaddingTop(),
                        snackbar.getPaddingRight(),
                        newPadding
                );
            }
        }
    }

}
