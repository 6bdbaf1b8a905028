/*
 * Declares a binding for a store wait layout that exposes no views and a single StoreWaitViewModel
 * variable. A concrete subclass implements setViewModel, and getViewModel returns the model last
 * stored, or null before any.
 */
package com.soldeno.lysn.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.soldeno.lysn.live.store.item.wait.StoreWaitViewModel;

public abstract class WaitItemBinding extends ViewDataBinding {
    protected StoreWaitViewModel mViewModel;

    protected WaitItemBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setViewModel(StoreWaitViewModel ViewModel);

    public StoreWaitViewModel getViewModel() {
        return mViewModel;
    }

}
