/*
 * Holds typed references to a RecyclerView and a top and a bottom divider view. It declares no
 * variables, so a subclass only passes the three views to the constructor, which keeps them in
 * final fields.
 */
package com.soldeno.lysn.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListContentBinding extends ViewDataBinding {
    public final View topDivider;
    public final View bottomDivider;
    public final RecyclerView listView;

    protected ListContentBinding(Object _bindingComponent, View _root, int _localFieldCount
            , View topDivider
            , View bottomDivider
            , RecyclerView listView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.listView = listView;
    }
}
