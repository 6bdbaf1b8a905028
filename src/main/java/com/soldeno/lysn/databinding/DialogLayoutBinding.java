/*
 * Holds the five views of the custom dialog layout (a header, a header layout, a footer, an
 * overlay and a RecyclerView) with no bound variables. inflate passes the default
 * DataBindingComponent to inflateWithComponent, which inflates R.layout.layout_custom_dialog.
 */
package com.soldeno.lysn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tordanex.bubble.playm.R;

public abstract class DialogLayoutBinding extends ViewDataBinding {

    protected DialogLayoutBinding(Object localFieldCount, View rootStoreCoinChargeItemViewr, int LiveGamePlayViewModel, LinearLayout linearLayout, TextView header, LinearLayout linearLayout1, View view, RecyclerView recyclerView) {
        super(localFieldCount, rootStoreCoinChargeItemViewr, LiveGamePlayViewModel);
        // The names shift here: the parameter linearLayout becomes footer, linearLayout1 becomes
        // headerLayout and view becomes overlay. header and recyclerView keep their names.
        this.footer = linearLayout;
        this.header = header;
        this.headerLayout = linearLayout1;
        this.overlay = view;
        this.recyclerView = recyclerView;
    }

    public static DialogLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogLayoutBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object localFieldCount) {
        // attachToRoot decides whether the inflated view is added to root. The generic
        // inflateInternal returns the binding already typed as DialogLayoutBinding.
        return inflateInternal(inflater, R.layout.layout_custom_dialog, root, attachToRoot, localFieldCount);
    }

    public final LinearLayout footer;

    public final TextView header;

    public final LinearLayout headerLayout;

    public final View overlay;

    public final RecyclerView recyclerView;

}
