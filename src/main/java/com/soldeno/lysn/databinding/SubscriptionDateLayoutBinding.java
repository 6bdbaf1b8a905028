/*
 * Abstract binding for the dear_u_subscription_date_layout resource. It holds final references to
 * its fifteen views: four ConstraintLayouts, three ImageViews, four TextViews, a LinearLayout and
 * three divider Views. No bindable variables are declared. The static inflate methods create an
 * instance from the layout with the default or a supplied DataBindingComponent.
 */
package com.soldeno.lysn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tordanex.bubble.playm.R;

public abstract class SubscriptionDateLayoutBinding extends ViewDataBinding {

    public final ConstraintLayout firstRow;

    public final ConstraintLayout secondRow;

    public final ConstraintLayout expandedLayout;

    public final ImageView reducedLayout;

    public final ConstraintLayout fourthRow;

    public final TextView titleText;

    public final LinearLayout contentLayout;

    public final View firstDivider;

    public final View secondDivider;

    public final TextView firstLabel;

    public final TextView dayCount;

    public final TextView thirdLabel;

    public final View bottomDivider;

    public final ImageView firstImage;

    public final ImageView secondImage;

    protected SubscriptionDateLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout firstRow, ConstraintLayout secondRow, ConstraintLayout expandedLayout, ImageView reducedLayout, ConstraintLayout fourthRow, TextView titleText, LinearLayout contentLayout, View firstDivider, View secondDivider, TextView firstLabel, TextView dayCount, TextView thirdLabel, View bottomDivider, ImageView firstImage, ImageView secondImage) {
        // The local field count is forwarded unchanged; this class registers no observables of its
        // own.
        super(_bindingComponent, _root, _localFieldCount);
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.expandedLayout = expandedLayout;
        this.reducedLayout = reducedLayout;
        this.fourthRow = fourthRow;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
        this.firstLabel = firstLabel;
        this.dayCount = dayCount;
        this.thirdLabel = thirdLabel;
        this.bottomDivider = bottomDivider;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
    }

    public static SubscriptionDateLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Uses the default DataBindingComponent; a caller that needs another component goes
        // through inflateInternal.
        return inflateInternal(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SubscriptionDateLayoutBinding inflateInternal(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object dataBindingComponent) {
        // Passes the dear_u_subscription_date_layout id to ViewDataBinding's inflate overload;
        // attachToParent decides whether the new root is added to parent.
        return inflateInternal(inflater, R.layout.dear_u_subscription_date_layout, parent, attachToParent, dataBindingComponent);
    }
}
