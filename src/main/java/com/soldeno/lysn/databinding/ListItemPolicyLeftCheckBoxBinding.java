/*
 * Holds the check box and the title and description TextViews of the
 * list_item_policy_left_check_box layout, plus two bound variables: a PolicyItem and a
 * PolicyViewData. A subclass implements the setters and stores the values in the protected fields,
 * and the getters return whatever was last set, or null. The inflate methods take a parent and an
 * attach flag, so a row can take its layout parameters from a parent while staying detached.
 */
package com.soldeno.lysn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tordanex.bubble.playm.R;

public abstract class ListItemPolicyLeftCheckBoxBinding extends ViewDataBinding {

    protected com.soldeno.lysn.authentication.policy.PolicyItem mPolicyItem;
    protected com.soldeno.lysn.authentication.policy.data.PolicyViewData mPolicyData;
    public final AppCompatCheckBox checkBox;
    public final TextView titleText;
    public final TextView descriptionText;


    /**
     * The three views arrive already located from the inflated layout; localFieldCount is the
     * number of observables the subclass watches.
     */
    protected ListItemPolicyLeftCheckBoxBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatCheckBox checkBox
        , TextView titleText
        , TextView descriptionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
    }

    public abstract void setPolicyItem(@Nullable com.soldeno.lysn.authentication.policy.PolicyItem PolicyItem);

    public com.soldeno.lysn.authentication.policy.PolicyItem getPolicyItem() {
        return mPolicyItem;
    }

    public abstract void setPolicyData(@Nullable com.soldeno.lysn.authentication.policy.data.PolicyViewData PolicyData);

    public com.soldeno.lysn.authentication.policy.data.PolicyViewData getPolicyData() {
        return mPolicyData;
    }

    @NonNull
    public static ListItemPolicyLeftCheckBoxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component registered with DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ListItemPolicyLeftCheckBoxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the row is added to root during inflation; with false, root only
        // supplies layout parameters.
        return ViewDataBinding.inflateInternal(inflater, R.layout.list_item_policy_left_check_box, root, attachToRoot, component);
    }

}
