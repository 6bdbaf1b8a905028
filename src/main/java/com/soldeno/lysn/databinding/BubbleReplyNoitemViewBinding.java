/*
 * Exposes the refresh TextView of the bubble_reply_noitem_view layout and inflates that layout
 * with no parent. It binds no variables, so it only gives typed access to that view.
 */
package com.soldeno.lysn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tordanex.bubble.playm.R;

public abstract class BubbleReplyNoitemViewBinding extends ViewDataBinding {

    public final TextView refresh;

    protected BubbleReplyNoitemViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView refresh) {
        super(_bindingComponent, _root, _localFieldCount);
        this.refresh = refresh;
    }

    @NonNull
    public static BubbleReplyNoitemViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default binding component from DataBindingUtil.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static BubbleReplyNoitemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The inflated root is not attached to any parent, so the caller must add it to a view
        // hierarchy.
        return ViewDataBinding.inflateInternal(inflater, R.layout.bubble_reply_noitem_view, null, false, component);
    }
}
