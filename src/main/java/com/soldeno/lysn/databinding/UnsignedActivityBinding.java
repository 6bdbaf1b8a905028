/*
 * Abstract binding for the activity_unsigned layout that exposes its FragmentContainerView and
 * provides static inflate helpers. The one-argument form forwards to the deprecated two-argument
 * form with the default binding component. That form inflates the layout with no parent and casts
 * the result.
 */
package com.soldeno.lysn.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.tordanex.bubble.playm.R;

public abstract class UnsignedActivityBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final androidx.fragment.app.FragmentContainerView fragmentContainer;

    protected UnsignedActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.fragment.app.FragmentContainerView fragmentContainer
            ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentContainer = fragmentContainer;
    }

    @NonNull
    public static UnsignedActivityBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static UnsignedActivityBinding inflate(@NonNull android.view.LayoutInflater inflater, Object component) {
        // The null parent and false attach flag mean the returned root is not added to any view,
        // so the caller must place it, for example with setContentView(binding.getRoot()).
        return ((UnsignedActivityBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_unsigned, null, false, component));
    }
}
