package com.soldeno.lysn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.authentication.policy.PolicyItem;
import com.soldeno.lysn.authentication.policy.PolicyViewModel;

/**
 * View fields of activity_sign_up_policy. listItem is the binding of an included layout.
 * Subclasses implement the two setters.
 */
public abstract class SignUpPolicyBinding extends ViewDataBinding {

    public final ImageView icon;
    public final TextView titleText;
    public final FrameLayout policyContainer;
    public final TextView subtitleText;
    public final ListItemBinding listItem;

    protected PolicyViewModel mPolicyViewModel;
    protected PolicyItem mPolicyItem;

    protected SignUpPolicyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView icon
        , TextView titleText
        , FrameLayout policyContainer
        , TextView subtitleText
        , ListItemBinding listItem
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.titleText = titleText;
        this.policyContainer = policyContainer;
        this.subtitleText = subtitleText;
        this.listItem = listItem;
    }

    public abstract void setPolicyViewModel(PolicyViewModel policyViewModel);

    public PolicyViewModel getPolicyViewModel() {
        return mPolicyViewModel;
    }

    public abstract void setPolicyItem(PolicyItem policyItem);

    public PolicyItem getPolicyItem() {
        return mPolicyItem;
    }

    /**
     * Uses the app-wide default component from DataBindingUtil.
     */
    public static SignUpPolicyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SignUpPolicyBinding inflate(LayoutInflater inflater,
            Object component) {
        // Parent is null and attach is false, so the root comes back detached, with no layout
        // params from a parent.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_sign_up_policy, null, false, component);
    }
}
