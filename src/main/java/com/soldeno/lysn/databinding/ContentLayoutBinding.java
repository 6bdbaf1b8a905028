/*
 * Abstract binding base that exposes four views of a content layout as public final fields: a
 * LinearLayout container, title and subtitle text views, and a ConstraintLayout footer. The
 * subclass constructor supplies them once.
 */
package com.soldeno.lysn.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class ContentLayoutBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout footerLayout;
    @NonNull
    public final android.widget.LinearLayout contentLayout;
    @NonNull
    public final android.widget.TextView subtitleText;
    @NonNull
    public final android.widget.TextView titleText;

    /**
     * The parameter order differs from the field declaration order, so subclasses must pass the
     * views in exactly this order.
     */
    protected ContentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.LinearLayout contentLayout
            , android.widget.TextView titleText
            , android.widget.TextView subtitleText
            , androidx.constraintlayout.widget.ConstraintLayout footerLayout
            ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerLayout = footerLayout;
    }
}
