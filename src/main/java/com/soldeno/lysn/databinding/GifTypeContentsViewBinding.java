/*
 * Declares the view fields and three bound variables of item_gif_type_contents_view, and inflates
 * that layout. Subclasses implement the setters, which store into the protected fields the getters
 * return. The inflate overloads delegate to inflateInternal; the short one supplies
 * DataBindingUtil's default component.
 */
package com.soldeno.lysn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.contentsViewer.view.ContentsViewModel;
import com.soldeno.lysn.v3.audio.PostViewState;

public abstract class GifTypeContentsViewBinding extends ViewDataBinding {

    public final androidx.constraintlayout.widget.ConstraintLayout profileLayout;
    public final ImageView thumbnailImage;
    public final ImageView playIcon;
    public final TextView titleText;

    /**
     * Written by subclass setters; each is null until its setter runs.
     */
    protected ContentsViewModel mContentsViewer;
    protected PostViewState mContentsEntry;
    protected Integer mContentsIndex;

    protected GifTypeContentsViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout profileLayout
        , ImageView thumbnailImage
        , ImageView playIcon
        , TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.profileLayout = profileLayout;
        this.thumbnailImage = thumbnailImage;
        this.playIcon = playIcon;
        this.titleText = titleText;
    }

    public abstract void setContentsViewer(ContentsViewModel contentsViewer);

    public ContentsViewModel getContentsViewer() {
        return mContentsViewer;
    }

    public abstract void setContentsEntry(PostViewState contentsEntry);

    public PostViewState getContentsEntry() {
        return mContentsEntry;
    }

    public abstract void setIndex(Integer contentsIndex);

    /**
     * Returns mContentsIndex, the value given to setIndex, which may be null.
     */
    public Integer getIndex() {
        return mContentsIndex;
    }

    public static GifTypeContentsViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passes the process-wide default component, which is null unless one was set through
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GifTypeContentsViewBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        // With attachToRoot false the row is returned unattached, and root only supplies its
        // layout params.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_gif_type_contents_view, root, attachToRoot, component);
    }
}
