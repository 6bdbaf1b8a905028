/*
 * Declares the binding for the activity_policy layout. It keeps final references to an icon, a
 * title, a subtitle, a content frame and the binding of an included title bar. It also holds two
 * variables, a PolicyItem and a PolicyListViewModel. The static inflate methods build it from
 * R.layout.activity_policy, and a concrete subclass implements both setters.
 */
package com.soldeno.lysn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.authentication.policy.PolicyListViewModel;
import com.soldeno.lysn.authentication.policy.PolicyItem;

public abstract class PolicyActivityBinding extends ViewDataBinding {
    public final ImageView iconImage;
    public final TextView titleView;
    public final FrameLayout contentFrame;
    public final TextView subtitleView;
    public final ListItemBinding titleBar;
    /**
     * Both variables start null and change only through the abstract setters; the getters return
     * them as stored.
     */
    protected PolicyItem mItemViewModel;
    protected PolicyListViewModel mViewModel;

    protected PolicyActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView iconImage
            , TextView titleView
            , FrameLayout contentFrame
            , TextView subtitleView
            , ListItemBinding titleBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.titleView = titleView;
        this.contentFrame = contentFrame;
        this.subtitleView = subtitleView;
        this.titleBar = titleBar;

    }
    public abstract void setItemViewModel(PolicyItem ItemViewModel);

    public PolicyItem getItemViewModel() {
        return mItemViewModel;
    }

    public abstract void setViewModel(PolicyListViewModel ViewModel);

    public PolicyListViewModel getViewModel() {
        return mViewModel;
    }

    @Deprecated
    public static PolicyActivityBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_policy, null, false, component);
    }

    /**
     * Passes DataBindingUtil's default component, which is null unless one was set.
     */
    public static PolicyActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
}
