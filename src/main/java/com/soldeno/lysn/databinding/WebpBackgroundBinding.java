/*
 * Abstract binding base exposing five views of a background layout as public final fields: a
 * background View, a profile ImageView, the root ConstraintLayout, an overlay View and a WebpView.
 * The subclass constructor sets them once.
 */
package com.soldeno.lysn.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class WebpBackgroundBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.view.View backgroundView;
    @NonNull
    public final android.widget.ImageView profileImage;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final android.view.View overlayView;
    @NonNull
    public final com.melrevik.dontalk2.webp.WebpView webpImage;

    /**
     * Subclasses must pass the views in this parameter order. The fields are final, so they cannot
     * be reassigned after construction.
     */
    protected WebpBackgroundBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.view.View backgroundView
            , android.widget.ImageView profileImage
            , androidx.constraintlayout.widget.ConstraintLayout rootLayout
            , android.view.View overlayView
            , com.melrevik.dontalk2.webp.WebpView webpImage
            ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backgroundView = backgroundView;
        this.profileImage = profileImage;
        this.rootLayout = rootLayout;
        this.overlayView = overlayView;
        this.webpImage = webpImage;
    }
}
