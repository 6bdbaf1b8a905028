/*
 * CoordinatorLayout behavior that moves and resizes a TextView as a sibling AppBarLayout scrolls.
 * Target sizes and positions come from XML attributes, and the starting geometry is captured on
 * the first dependency change. Each change turns the app bar's collapse into a ratio from 0 to 1,
 * which scales both the height and the Y position. At full collapse the text is limited to one
 * line, and it goes back to two lines when the bar expands.
 */
package com.tordanex.bubble.presentation.box.overview;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import com.tordanex.bubble.playm.R;

public final class BoxOverviewBehavior extends CoordinatorLayout.Behavior<View> {
    private float finalHeight;
    private float finalToolbarHeight;
    private float finalXPosition;
    private float finalYPosition;
    private float heightDelta;
    private boolean initialized;
    private int initialY;
    private int dependencyHeight;
    private float maxDelta;
    private boolean singleLine;
    private float startHeight;
    private float startWidth;
    private float yDelta;

    /**
     * Every dimension stays 0 when attrs is null or an attribute is absent; the TypedArray is
     * recycled once the values are read.
     */
    public BoxOverviewBehavior(Context context, AttributeSet attrs) {
        super();
        Intrinsics.checkNotNullParameter(context, "");
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.OurBoxOverviewTitleBehavior);
            this.startWidth = a.getDimension(R.styleable.OurBoxOverviewTitleBehavior_startWidth, 0.0f);
            this.startHeight = a.getDimension(R.styleable.OurBoxOverviewTitleBehavior_startHeight, 0.0f);
            this.finalXPosition = a.getDimension(R.styleable.OurBoxOverviewTitleBehavior_finalXPosition, 0.0f);
            this.finalYPosition = a.getDimension(R.styleable.OurBoxOverviewTitleBehavior_finalYPosition, 0.0f);
            this.finalHeight = a.getDimension(R.styleable.OurBoxOverviewTitleBehavior_finalHeight, 0.0f);
            this.finalToolbarHeight = a.getDimension(R.styleable.OurBoxOverviewTitleBehavior_finalToolbarHeight, 0.0f);
            a.recycle();
        }
    }

    /**
     * Only an AppBarLayout triggers onDependentViewChanged. The cast means the behavior must be
     * attached to a TextView.
     */
    @Override
    public final boolean layoutDependsOn(CoordinatorLayout parent, View view, View dependency) {
        TextView child = (TextView) view;
        Intrinsics.checkNotNullParameter(parent, "");
        Intrinsics.checkNotNullParameter(child, "");
        Intrinsics.checkNotNullParameter(dependency, "");
        return dependency instanceof AppBarLayout;
    }

    @Override
    public final boolean onDependentViewChanged(CoordinatorLayout parent, View view, View dependency) {
        TextView child = (TextView) view;
        Intrinsics.checkNotNullParameter(parent, "");
        Intrinsics.checkNotNullParameter(child, "");
        Intrinsics.checkNotNullParameter(dependency, "");
        // Capture the starting geometry on the first change of the dependency.
        if (!this.initialized) {
            this.initialized = true;
            this.initialY = (int) child.getY();
            this.dependencyHeight = dependency.getHeight();
            this.maxDelta = dependencyHeight - this.finalToolbarHeight;
            this.heightDelta = this.startHeight - this.finalHeight;
            this.yDelta = this.initialY - this.finalYPosition;
            // The hardware layer is kept for all later frames.
            child.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
        // The visible bottom of the app bar, clamped at finalToolbarHeight, so that the ratio
        // stops at 1. Example: dependencyHeight 600 and finalToolbarHeight 200 give maxDelta 400.
        // An app bar at y -100 gives an offset of 500 and a ratio of (600-500)/400 = 0.25.
        float behaviorOffset = Math.max(dependency.getY() + this.dependencyHeight, this.finalToolbarHeight);
        float offsetRatio = (dependencyHeight - behaviorOffset) / this.maxDelta;
        // Continuing the example, startHeight 120 and finalHeight 80 give heightDelta 40, so the
        // height becomes 120 - 10 = 110; the int cast truncates any fraction.
        float heightOffset = offsetRatio * this.heightDelta;
        ViewGroup.LayoutParams params = child.getLayoutParams();
        Intrinsics.checkNotNull(params, "");
        ((CoordinatorLayout.LayoutParams) params).height = (int) (this.startHeight - heightOffset);
        child.setLayoutParams(params);
        float yOffset = offsetRatio * this.yDelta;
        // The Y position moves linearly from initialY (ratio 0) to finalYPosition (ratio 1).
        child.setY(this.initialY - yOffset);
        if (dependency instanceof AppBarLayout) {
            int range = ((AppBarLayout) dependency).getTotalScrollRange();
            // Measured against the app bar's own scroll range, so it reaches 1 exactly when the
            // bar has scrolled its full range.
            float toolbarCollapseRatio = (-((AppBarLayout) dependency).getY()) / range;
            // The singleLine flag limits maxLines changes to transitions. Reassigning the current
            // text and invalidating redraws the text under the new limit.
            if (toolbarCollapseRatio == 1.0f && !this.singleLine) {
                child.setMaxLines(1);
                this.singleLine = true;
                child.setText(child.getText());
                child.invalidate();
            } else if (toolbarCollapseRatio < 1.0f && this.singleLine) {
                child.setMaxLines(2);
                this.singleLine = false;
            }
        }
        // Returns true to report that the child's size or position changed.
        return true;
    }
}
