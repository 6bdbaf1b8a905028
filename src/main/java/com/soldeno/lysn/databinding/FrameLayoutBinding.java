/*
 * Abstract binding base that exposes one FrameLayout of its layout as a public final field, which
 * the subclass constructor supplies once.
 */
package com.soldeno.lysn.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class FrameLayoutBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout frameLayout;

    protected FrameLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.FrameLayout frameLayout
            ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameLayout = frameLayout;
    }
}
