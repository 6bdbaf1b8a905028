/*
 * Drives a TextView's height and vertical position from how far an AppBarLayout has scrolled
 * inside a CoordinatorLayout. The constructor reads the target geometry from styled attributes.
 * layoutDependsOn picks the app bar as the dependency, and each onDependentViewChanged turns the
 * bar's scroll into a fraction from 0 to 1. That fraction shrinks the height from expandedHeight
 * toward collapsedHeight and moves Y from the first seen position toward endY. The first callback
 * captures the baseline values that every later callback depends on.
 */
package com.soldeno.lysn.our.box.presentation.overview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import o.setDisplayedValues;
import kotlin.jvm.internal.Intrinsics;

/**
 * {@link AppBarLayout} 의 스크롤 위치에 따라 좌표를 이용하여
 * {@link TextView}의 높이와 Y 위치를 변경한다
 */
public final class BoxOverviewBehavior extends CoordinatorLayout.Behavior {

    /**
     * Both heights stay 0 when no attributes are supplied, so the height would then be set to 0 at
     * every scroll position.
     */
    private float expandedHeight;
    private float collapsedHeight;

    private float startX, startY;
    private float endX, endY;

    /**
     * The range fields are computed once on the first callback and reused for every later one.
     */
    private float heightRange;
    private int initialY;
    private float yDistance;

    private boolean initialized;
    private float scrollRange;
    private int dependencyHeight;
    /**
     * Records the current line limit so that setMaxLines runs only when the limit changes, not on
     * every scroll event.
     */
    private boolean singleLine;

    public BoxOverviewBehavior(Context context, AttributeSet attributeSet) {
        super();
        Intrinsics.checkNotNullParameter(context, "");
        if (attributeSet != null) {
            TypedArray obtainStyledAttributes = context
                    .obtainStyledAttributes(attributeSet, setDisplayedValues.isValidPerfMetric.OurBoxOverviewTitleBehavior);
            Intrinsics.checkNotNullExpressionValue(obtainStyledAttributes, "");
            this.expandedHeight = obtainStyledAttributes.getDimension(5, 0F);
            this.collapsedHeight = obtainStyledAttributes.getDimension(4, 0F);
            this.startX = obtainStyledAttributes.getDimension(2, 0F);
            this.endX = obtainStyledAttributes.getDimension(3, 0F);
            this.startY = obtainStyledAttributes.getDimension(0, 0F);
            this.endY = obtainStyledAttributes.getDimension(1, 0F);
            // A TypedArray is a shared resource and must be recycled after its values are read.
            obtainStyledAttributes.recycle();
        }
    }

    @Override
    public final boolean layoutDependsOn(CoordinatorLayout coordinatorLayout,
            View view,
            View dependency) {
        TextView textView = (TextView) view;
        Intrinsics.checkNotNullParameter(coordinatorLayout, "");
        Intrinsics.checkNotNullParameter(textView, "");
        Intrinsics.checkNotNullParameter(dependency, "");
        return dependency instanceof AppBarLayout;
    }

    @Override
    public final boolean onDependentViewChanged(CoordinatorLayout coordinatorLayout,
            View view,
            View dependency) {
        TextView textView = (TextView) view;
        Intrinsics.checkNotNullParameter(coordinatorLayout, "");
        Intrinsics.checkNotNullParameter(textView, "");
        Intrinsics.checkNotNullParameter(dependency, "");
        // 최초 호출 시 기준 좌표와 이동 범위를 계산한다
        if (!this.initialized) {
            this.initialized = true;
            this.initialY = (int) view.getY();
            this.dependencyHeight = dependency.getHeight();
            // Distance the bar's bottom edge travels before it is clamped at endY, used as the
            // denominator of the scroll fraction.
            this.scrollRange = (float) this.dependencyHeight - this.endY;
            this.heightRange = this.expandedHeight - this.collapsedHeight;
            this.yDistance = this.initialY - this.endY;
            // Layer type 2 is View.LAYER_TYPE_HARDWARE, which keeps the repeated moves and resizes
            // on a GPU layer.
            view.setLayerType(2, null);
        }
        // The bar's bottom edge is its height plus its Y, and Y becomes negative as it scrolls up.
        // Clamping at endY keeps the fraction from going past 1.
        float max = Math.max(((float) this.dependencyHeight) + dependency.getY(), this.endY);
        // Example: with a height of 400 and endY 100, scrollRange is 300. A bar Y of -150 gives a
        // bottom edge of 250, so f = 150 / 300 = 0.5. With expanded 120 and collapsed 60, the
        // height becomes 120 - 60 * 0.5 = 90.
        float f = ((float) this.dependencyHeight - max) / this.scrollRange;
        float f3 = this.heightRange;
        ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
        Intrinsics.areEqual(layoutParams, "");
        ((CoordinatorLayout.LayoutParams) layoutParams).height = (int) (this.expandedHeight - (f3 * f));
        textView.setLayoutParams(layoutParams);
        float f4 = this.yDistance;
        // Y goes from initialY at f = 0 to endY at f = 1.
        view.setY(this.initialY - (f * f4));
        if (dependency instanceof AppBarLayout) {
            int totalScrollRange = ((AppBarLayout) dependency).getTotalScrollRange();
            // The scroll fraction over the total scroll range reaches exactly 1 only when the bar
            // is fully collapsed.
            float y = -((AppBarLayout) dependency).getY() / ((float) totalScrollRange);
            // 완전히 접히면 한 줄, 펼쳐지면 두 줄로 표시한다
            if (y == 1.0F && !this.singleLine) {
                textView.setMaxLines(1);
                this.singleLine = true;
                // Setting the same text again and invalidating makes the TextView redraw with the
                // new one-line limit.
                textView.setText(textView.getText());
                textView.invalidate();
            } else if (y < 1.0F && this.singleLine) {
                textView.setMaxLines(2);
                this.singleLine = false;
            }
        }
        // Returning true tells CoordinatorLayout that the dependent view's size or position
        // changed.
        return true;
    }
}
