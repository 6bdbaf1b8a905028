package com.soldeno.lysn.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.soldeno.lysn.authentication.policy.MoimPolicyViewModel;
import com.soldeno.lysn.authentication.policy.PolicyItem;

/**
 * Same view fields as SignUpPolicyBinding, but the model is a MoimPolicyViewModel. No inflate
 * helper is declared here.
 */
public abstract class PolicyDetailBinding extends ViewDataBinding {

    public final ImageView icon;
    public final TextView titleText;
    public final FrameLayout policyContainer;
    public final TextView subtitleText;
    public final ListItemBinding listItem;

    protected MoimPolicyViewModel mPolicyViewModel;
    protected PolicyItem mPolicyItem;

    /**
     * Arguments must come in this order. Three TextView-typed pairs could be swapped without a
     * compile error.
     */
    protected PolicyDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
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

    public abstract void setPolicyViewModel(MoimPolicyViewModel policyViewModel);

    public MoimPolicyViewModel getPolicyViewModel() {
        return mPolicyViewModel;
    }

    public abstract void setPolicyItem(PolicyItem policyItem);

    public PolicyItem getPolicyItem() {
        return mPolicyItem;
    }

}
