/*
 * Exposes the nine views of dear_u_subscription_coach_mark and inflates that layout. It declares
 * no bound variables, so it only gives typed access to views.
 */
package com.soldeno.lysn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tordanex.bubble.playm.R;

public abstract class SubscriptionCoachMarkBinding extends ViewDataBinding {

    public final ImageView arrow;
    public final androidx.constraintlayout.widget.ConstraintLayout introIcon;
    public final TextView msg1;
    public final TextView msg2;
    public final LinearLayout buttonLayout;
    public final TextView countText;
    public final TextView cancelText;
    /**
     * Typed as a plain View, so only View methods such as setting a click listener are available
     * without a cast.
     */
    public final View closeButton;
    public final ImageView heartIcon;

    protected SubscriptionCoachMarkBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView arrow
        , androidx.constraintlayout.widget.ConstraintLayout introIcon
        , TextView msg1
        , TextView msg2
        , LinearLayout buttonLayout
        , TextView countText
        , TextView cancelText
        , View closeButton
        , ImageView heartIcon
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.arrow = arrow;
        this.introIcon = introIcon;
        this.msg1 = msg1;
        this.msg2 = msg2;
        this.buttonLayout = buttonLayout;
        this.countText = countText;
        this.cancelText = cancelText;
        this.closeButton = closeButton;
        this.heartIcon = heartIcon;
    }

    public static SubscriptionCoachMarkBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Falls back to DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SubscriptionCoachMarkBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        // With attachToRoot true the coach mark is added to root; otherwise root only supplies
        // layout params.
        return ViewDataBinding.inflateInternal(inflater, R.layout.dear_u_subscription_coach_mark, root, attachToRoot, component);
    }
}
