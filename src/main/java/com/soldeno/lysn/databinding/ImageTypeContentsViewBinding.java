/*
 * Abstract binding for the item_image_type_contents_view layout. It exposes the root layout, two
 * image views, a subsampling scale image view, a play icon and a caption text. Three bindable
 * variables, a ContentsViewModel, a position and a PostViewState, are kept in protected fields.
 * Subclasses implement the setters, and the getters return the stored values. The static inflate
 * methods build an instance from that layout resource.
 */
package com.soldeno.lysn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.contentsViewer.view.ContentsViewModel;
import com.soldeno.lysn.v3.audio.PostViewState;

public abstract class ImageTypeContentsViewBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;

    public final ImageView imageView;

    public final SubsamplingScaleImageView scaleImageView;

    public final ImageView playIcon;

    public final TextView captionText;

    /**
     * Stays null until assigned; position and imageItem behave the same way.
     */
    protected ContentsViewModel contentsViewerItem;

    /**
     * Boxed, so the position can be null until it is set.
     */
    protected Integer position;

    protected PostViewState imageItem;


    protected ImageTypeContentsViewBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout, ImageView imageView, SubsamplingScaleImageView scaleImageView, ImageView playIcon, TextView captionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.scaleImageView = scaleImageView;
        this.playIcon = playIcon;
        this.captionText = captionText;
    }

    public static ImageTypeContentsViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Uses the default DataBindingComponent; a caller that needs another component goes
        // through inflateInternal.
        return inflateInternal(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ImageTypeContentsViewBinding inflateInternal(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object dataBindingComponent) {
        // Delegates to ViewDataBinding's overload that takes a layout id, here
        // item_image_type_contents_view, and returns the result typed as this binding.
        return inflateInternal(inflater, R.layout.item_image_type_contents_view, parent, attachToParent, dataBindingComponent);
    }

    /**
     * Abstract, so each concrete binding stores the model and schedules its own rebind.
     */
    public abstract void setContentsViewerItem(ContentsViewModel contentsViewerItem);

    public ContentsViewModel getContentsViewerItem() {
        return contentsViewerItem;
    }

    public abstract void setPosition(Integer position);

    public Integer getPosition() {
        return position;
    }

    public abstract void setImageItem(PostViewState imageItem);

    public PostViewState getImageItem() {
        return imageItem;
    }
}
