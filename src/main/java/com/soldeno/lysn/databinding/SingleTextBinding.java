/*
 * Binds a layout with a single TextView and no view-model slot; the constructor passes the binding
 * state to ViewDataBinding and keeps the text view in a final field.
 */
package com.soldeno.lysn.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SingleTextBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;

    protected SingleTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
    }
}
