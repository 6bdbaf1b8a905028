/*
 * Abstract binding base exposing a first text view, an icon ImageView and a second text view as
 * public final fields. The subclass constructor supplies them once, in that order.
 */
package com.soldeno.lysn.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class TextImageTextBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.TextView firstText;
    @NonNull
    public final android.widget.ImageView iconImage;
    @NonNull
    public final android.widget.TextView secondText;

    protected TextImageTextBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.TextView firstText
            , android.widget.ImageView iconImage
            , android.widget.TextView secondText
            ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstText = firstText;
        this.iconImage = iconImage;
        this.secondText = secondText;
    }
}
