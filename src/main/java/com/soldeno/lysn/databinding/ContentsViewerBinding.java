/*
 * Binds the views of a contents viewer screen (an image, a progress bar, a list, four text lines
 * and two dividers) and keeps two nullable slots, a ContentsViewModel and the hosting Activity.
 * The constructor stores each view once in a final field. Both setters are abstract, and both
 * getters just read protected fields that start out null.
 */
package com.soldeno.lysn.databinding;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.soldeno.lysn.contentsViewer.view.ContentsViewModel;
import com.soldeno.lysn.tools.CustomProgressBar;

public abstract class ContentsViewerBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageView;

    @NonNull
    public final CustomProgressBar progressBar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView pageText;

    @NonNull
    public final TextView countText;

    @NonNull
    public final View topDivider;

    @NonNull
    public final View bottomDivider;

    /**
     * Four TextViews arrive back to back, so their order must match the assignments below, or
     * titles and counts land in the wrong view without any compile error.
     */
    protected ContentsViewerBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView imageView, CustomProgressBar progressBar, RecyclerView recyclerView,
        TextView titleText, TextView subtitleText, TextView pageText, TextView countText,
        View topDivider, View bottomDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.pageText = pageText;
        this.countText = countText;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
    }

    public abstract void setViewer(@Nullable ContentsViewModel viewer);

    @Nullable
    public ContentsViewModel getViewer() {
        return this.viewer;
    }

    @Nullable
    protected ContentsViewModel viewer;

    public abstract void setActivity(@Nullable Activity activity);

    public Activity getActivity() {
        return activity;
    }

    @Nullable
    protected Activity activity;
}
