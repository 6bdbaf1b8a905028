/*
 * Holds the views and two bound variables of the activity_optional_policy layout: a FrameLayout
 * container and a nested ListItemBinding for the header. A caller gets an instance through
 * inflate, which builds the view tree without a parent. It then passes a policy item and a view
 * model through the abstract setters. A subclass implements those setters and stores the values in
 * the protected fields that the getters return, which hold null until set.
 */
package com.soldeno.lysn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tordanex.bubble.playm.R;

public abstract class ActivityOptionalPolicyBinding extends ViewDataBinding {

    protected com.soldeno.lysn.authentication.policy.PolicyItem mPolicyItem;
    protected com.soldeno.lysn.authentication.policy.PolicyAgreementViewModel mPolicyDetail;
    public final FrameLayout container;
    public final ListItemBinding headerBinding;

    /**
     * The subclass passes views it has already located; localFieldCount is the number of
     * observables that subclass watches.
     */
    protected ActivityOptionalPolicyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout container
        , ListItemBinding headerBinding) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.headerBinding = headerBinding;
    }

    public abstract void setPolicyItem(@Nullable com.soldeno.lysn.authentication.policy.PolicyItem PolicyItem);

    public com.soldeno.lysn.authentication.policy.PolicyItem getPolicyItem() {
        return mPolicyItem;
    }

    public abstract void setPolicyDetail(@Nullable com.soldeno.lysn.authentication.policy.PolicyAgreementViewModel PolicyDetail);

    public com.soldeno.lysn.authentication.policy.PolicyAgreementViewModel getPolicyDetail() {
        return mPolicyDetail;
    }

    @NonNull
    public static ActivityOptionalPolicyBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default binding component registered with DataBindingUtil, which may
        // be null.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityOptionalPolicyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false mean the root is left detached, so the caller must add getRoot()
        // to a window or view itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_optional_policy, null, false, component);
    }
}
