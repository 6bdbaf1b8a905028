/*
 * Base binding for the fragment_policy_list layout. It exposes a checkbox, a title and a
 * RecyclerView, holds two variables (a PolicyItem and a checked flag), and inflates the layout.
 * The two setters are left to a subclass; the getters return whatever that subclass stored, which
 * is null until set.
 */
package com.soldeno.lysn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tordanex.bubble.playm.R;

public abstract class FragmentPolicyListBinding extends ViewDataBinding {

    // UI Widgets
    public final AppCompatCheckBox checkBox;
    public final TextView titleText;
    public final RecyclerView policyList;
    // variables
    protected com.soldeno.lysn.authentication.policy.PolicyItem mPolicyItem;

    /**
     * A boxed Boolean, so it is null until set, and getPolicyChecked returns that null as is.
     */
    protected Boolean mPolicyChecked;

    protected FragmentPolicyListBinding(Object _bindingComponent, View _root, int _localFieldCount
    
        , AppCompatCheckBox checkBox
        , TextView titleText
        , RecyclerView policyList
        ) {
        super(_bindingComponent, _root, _localFieldCount);
                this.checkBox = checkBox;
                this.titleText = titleText;
                this.policyList = policyList;
    }

    /**
     * Sets the value and invalidates the binding.
     * @param PolicyItem the value to be bound to your views.
     */
    public abstract void setPolicyItem(com.soldeno.lysn.authentication.policy.PolicyItem PolicyItem);

    public com.soldeno.lysn.authentication.policy.PolicyItem getPolicyItem() {
        return mPolicyItem;
    }
    /**
     * Sets the value and invalidates the binding.
     * @param PolicyChecked the value to be bound to your views.
     */
    public abstract void setPolicyChecked(Boolean PolicyChecked);

    public Boolean getPolicyChecked() {
        return mPolicyChecked;
    }

    /**
     * Passes the default DataBindingComponent from DataBindingUtil to the four-argument overload.
     */
    public static FragmentPolicyListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    public static FragmentPolicyListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast holds only because the binding created for R.layout.fragment_policy_list
        // extends this type.
        return (FragmentPolicyListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_policy_list, root, attachToRoot, component);
    }

}
