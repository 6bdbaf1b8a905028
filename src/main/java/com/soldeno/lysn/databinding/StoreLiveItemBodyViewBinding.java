/*
 * Holds two bound variables for the store_live_item_body_view layout, a LiveItemSelectViewModel
 * and a LiveItemViewData, and exposes no views as fields. A subclass implements the setters and
 * stores the values in the protected fields, which the getters return and which are null until
 * set. The inflate methods take a parent and an attach flag.
 */
package com.soldeno.lysn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tordanex.bubble.playm.R;

public abstract class StoreLiveItemBodyViewBinding extends ViewDataBinding {

    protected com.soldeno.lysn.live.store.item.live_item_select.LiveItemSelectViewModel mLiveItemSelection;
    protected com.soldeno.lysn.live.store.item.live_item_select.adapter.LiveItemViewData mBodyItem;

    /**
     * Takes no view arguments, so callers reach views only through getRoot().
     */
    protected StoreLiveItemBodyViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setBodyItem(@Nullable com.soldeno.lysn.live.store.item.live_item_select.adapter.LiveItemViewData BodyItem);

    public com.soldeno.lysn.live.store.item.live_item_select.adapter.LiveItemViewData getBodyItem() {
        return mBodyItem;
    }

    public abstract void setLiveItemSelection(@Nullable com.soldeno.lysn.live.store.item.live_item_select.LiveItemSelectViewModel LiveItemSelection);

    public com.soldeno.lysn.live.store.item.live_item_select.LiveItemSelectViewModel getLiveItemSelection() {
        return mLiveItemSelection;
    }

    @NonNull
    public static StoreLiveItemBodyViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static StoreLiveItemBodyViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The root stays detached unless attachToRoot is true; otherwise root only supplies layout
        // parameters.
        return ViewDataBinding.inflateInternal(inflater, R.layout.store_live_item_body_view, root, attachToRoot, component);
    }

}
