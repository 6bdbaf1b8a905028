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

/**
 * Views of dear_u_subscription_coach_mark. No variables are declared, so nothing is bound beyond
 * view lookup.
 */
public abstract class SubscriptionCoachMarkBinding extends ViewDataBinding {

    public final ImageView closeIcon;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final TextView titleText;
    public final TextView subtitleText;
    public final LinearLayout buttonLayout;
    public final TextView confirmText;
    public final TextView cancelText;
    public final View divider;
    public final ImageView badgeIcon;

    /**
     * Constructor arguments are assigned in declaration order. Several share a type (TextView,
     * ImageView), so a swapped argument still compiles.
     */
    protected SubscriptionCoachMarkBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView closeIcon
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , TextView titleText
        , TextView subtitleText
        , LinearLayout buttonLayout
        , TextView confirmText
        , TextView cancelText
        , View divider
        , ImageView badgeIcon
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeIcon = closeIcon;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.buttonLayout = buttonLayout;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
        this.divider = divider;
        this.badgeIcon = badgeIcon;
    }

    /**
     * When attachToRoot is true the inflated view is added to root. Either way root supplies its
     * layout params.
     */
    public static SubscriptionCoachMarkBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SubscriptionCoachMarkBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.dear_u_subscription_coach_mark, root, attachToRoot, component);
    }
}
