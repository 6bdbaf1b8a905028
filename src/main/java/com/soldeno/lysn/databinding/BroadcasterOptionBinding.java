package com.soldeno.lysn.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.soldeno.lysn.live.broadcaster.option.BroadcastOptionViewModel;

/**
 * Base for the broadcaster option layout. Subclasses read mBroadcasterOption in executeBindings
 * and in click handling.
 */
public abstract class BroadcasterOptionBinding extends ViewDataBinding {

    // variables
    protected BroadcastOptionViewModel mBroadcasterOption;

    protected BroadcasterOptionBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Sets the value and invalidates the binding.
     * @param BroadcasterOption the value to be bound to your views.
     */
    public abstract void setBroadcasterOption(BroadcastOptionViewModel BroadcasterOption);

    public BroadcastOptionViewModel getBroadcasterOption() {
        return mBroadcasterOption;
    }

}
