/*
 * Holds direct references to the views of a message bubble layout, plus a nullable BubbleViewModel
 * slot, so callers reach each view without lookups. The constructor passes the binding component,
 * root and observed-field count to ViewDataBinding, then stores every view in a final field.
 * Setting the view model is left abstract, and the getter only reads the protected field.
 */
package com.soldeno.lysn.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.soldeno.lysn.chatmanage.openchat.bubble.BubbleViewModel;
import com.soldeno.lysn.tools.CustomProgressBar;

public abstract class BubbleMessageBinding extends ViewDataBinding {
    @NonNull
    public final View leftDivider;

    @NonNull
    public final View rightDivider;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final ImageView badgeImage;

    @NonNull
    public final ConstraintLayout bubbleLayout;

    @NonNull
    public final ImageView statusImage;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final LinearLayout replyLayout;

    @NonNull
    public final ConstraintLayout infoLayout;

    @NonNull
    public final LinearLayout actionLayout;

    /**
     * Nested binding for the list-item part of the bubble, so its views are reached through this
     * field, for example itemBinding.titleText.
     */
    @NonNull
    public final ListItemBinding itemBinding;

    @NonNull
    public final TextView countText;

    @NonNull
    public final CustomProgressBar progressBar;

    /**
     * Parameters are positional and several share a type (three ImageViews, three LinearLayouts,
     * two ConstraintLayouts), so swapping two of the same type still compiles but wires the wrong
     * view to a field.
     */
    protected BubbleMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
        View leftDivider, View rightDivider, TextView nameText, ImageView avatarImage,
        ImageView badgeImage, ConstraintLayout bubbleLayout, ImageView statusImage,
        TextView timeText, LinearLayout contentLayout, LinearLayout replyLayout,
        ConstraintLayout infoLayout, LinearLayout actionLayout, ListItemBinding itemBinding,
        TextView countText, CustomProgressBar progressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftDivider = leftDivider;
        this.rightDivider = rightDivider;
        this.nameText = nameText;
        this.avatarImage = avatarImage;
        this.badgeImage = badgeImage;
        this.bubbleLayout = bubbleLayout;
        this.statusImage = statusImage;
        this.timeText = timeText;
        this.contentLayout = contentLayout;
        this.replyLayout = replyLayout;
        this.infoLayout = infoLayout;
        this.actionLayout = actionLayout;
        this.itemBinding = itemBinding;
        this.countText = countText;
        this.progressBar = progressBar;
    }

    public abstract void setViewModel(@Nullable BubbleViewModel viewModel);

    /**
     * Returns the protected field as it stands; nothing in this class writes it, so it is null
     * until a subclass assigns it.
     */
    public BubbleViewModel getViewModel() {
        return viewModel;
    }

    @Nullable
    protected BubbleViewModel viewModel;
}
