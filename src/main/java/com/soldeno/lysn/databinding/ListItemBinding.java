/*
 * Binds the views of a list-item layout: a toolbar, a header, title and subtitle texts, a
 * right-hand agree text, count and status texts, and nested RelativeLayout sections with their
 * dividers. It declares no view-model slot or setter, so it only gives typed access to views.
 * BubbleMessageBinding holds one of these as its itemBinding field. The constructor keeps each
 * view in a final field in the order received.
 */
package com.soldeno.lysn.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ListItemBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout toolbar;

    @NonNull
    public final RelativeLayout headerLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView agreeText;

    /** The same right-hand text button as agreeText: the screens show it and listen for its clicks. */
    @NonNull
    public final View agreeButton;

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final RelativeLayout actionLayout;

    @NonNull
    public final View actionDivider;

    @NonNull
    public final RelativeLayout titleBar;

    @NonNull
    public final RelativeLayout titleLayout;

    @NonNull
    public final RelativeLayout rightLayout;

    @NonNull
    public final View bottomDivider;

    @NonNull
    public final RelativeLayout avatarLayout;

    @NonNull
    public final RelativeLayout badgeLayout;

    @NonNull
    public final RelativeLayout footerLayout;

    @NonNull
    public final View footerDivider;

    @NonNull
    public final RelativeLayout extraLayout;

    @NonNull
    public final RelativeLayout extraContentLayout;

    @NonNull
    public final View sideDivider;

    @NonNull
    public final RelativeLayout sideLayout;

    @NonNull
    public final RelativeLayout sideContentLayout;

    @NonNull
    public final View lastDivider;

    /**
     * Takes 23 views but fills 24 fields, because agreeButton has no parameter of its own. The
     * twelve RelativeLayout arguments are easy to misorder: a swap compiles and silently gives
     * titleBar, say, the view meant for titleLayout.
     */
    protected ListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout toolbar, RelativeLayout headerLayout, TextView titleText,
        TextView subtitleText, TextView agreeText, TextView countText,
        TextView statusText, RelativeLayout actionLayout, View actionDivider,
        RelativeLayout titleBar, RelativeLayout titleLayout, RelativeLayout rightLayout,
        View bottomDivider, RelativeLayout avatarLayout, RelativeLayout badgeLayout,
        RelativeLayout footerLayout, View footerDivider, RelativeLayout extraLayout,
        RelativeLayout extraContentLayout, View sideDivider, RelativeLayout sideLayout,
        RelativeLayout sideContentLayout, View lastDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.headerLayout = headerLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.agreeText = agreeText;
        // Reuses the agreeText argument, so agreeButton == agreeText holds. Text, visibility or a
        // click listener set through either field acts on that one object.
        this.agreeButton = agreeText;
        this.countText = countText;
        this.statusText = statusText;
        this.actionLayout = actionLayout;
        this.actionDivider = actionDivider;
        this.titleBar = titleBar;
        this.titleLayout = titleLayout;
        this.rightLayout = rightLayout;
        this.bottomDivider = bottomDivider;
        this.avatarLayout = avatarLayout;
        this.badgeLayout = badgeLayout;
        this.footerLayout = footerLayout;
        this.footerDivider = footerDivider;
        this.extraLayout = extraLayout;
        this.extraContentLayout = extraContentLayout;
        this.sideDivider = sideDivider;
        this.sideLayout = sideLayout;
        this.sideContentLayout = sideContentLayout;
        this.lastDivider = lastDivider;
    }
}
