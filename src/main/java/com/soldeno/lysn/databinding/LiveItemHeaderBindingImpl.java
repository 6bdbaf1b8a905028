/*
 * Binds a live-item header row to a LiveItemViewData and a LiveItemSelectViewModel. The product
 * name, option name and sale price go into three TextViews. A click on the inner layout hands the
 * current item to onItemSelected. Setters record changes as dirty bits (0x1 item, 0x2 listener,
 * 0x4 full pass) and request a rebind. executeBindings clears the bits, refreshes the texts only
 * when 0x1 or 0x4 is set, and attaches the click listener only on a full pass. The click reads
 * both variables at click time, so neither setter needs to rewire anything.
 */
package com.soldeno.lysn.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.soldeno.lysn.listeners.ViewClickListener;

public class LiveItemHeaderBindingImpl extends StoreLiveItemBodyViewBinding implements ViewClickListener.ViewClickCallback {

    // Included layouts
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static
    {
        sIncludes = null;
        // With no id map, every view comes from a binding tag, filling slots 0 to 4.
        sViewsWithIds = null;
    }

    // Views
    private final LinearLayout headerLayout;
    private final LinearLayout headerClickLayout;
    private final TextView headerTitle;
    private final TextView headerCount;
    private final TextView headerSubtitle;
    // Listeners
    private final View.OnClickListener headerClickListener;
    // Property
    private long mDirtyFlags = -1;

    public LiveItemHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private LiveItemHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives no views and zero observable fields, so every view reference
        // lives in this class.
        super(bindingComponent, root, 0
        );

        this.headerLayout = (LinearLayout) bindings[0];
        this.headerLayout.setTag(null);
        this.headerTitle = (TextView) bindings[1];
        this.headerTitle.setTag(null);
        this.headerSubtitle = (TextView) bindings[2];
        this.headerSubtitle.setTag(null);
        this.headerClickLayout = (LinearLayout) bindings[3];
        this.headerClickLayout.setTag(null);
        this.headerCount = (TextView) bindings[4];
        this.headerCount.setTag(null);
        setRootTag(root);
        // The id 1 is never checked: onViewClicked handles every click the same way.
        headerClickListener = new ViewClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-pass bit. It also satisfies the 0x5 mask, so the first pass sets
                // the texts and attaches the listener.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setBodyItem(@Nullable com.soldeno.lysn.live.store.item.live_item_select.adapter.LiveItemViewData LiveItem) {
        this.mBodyItem = LiveItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property id 14 matches the id setVariable routes to this setter.
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void setLiveItemSelection(@Nullable com.soldeno.lysn.live.store.item.live_item_select.LiveItemSelectViewModel ItemListener) {
        this.mLiveItemSelection = ItemListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * The item is passed on even when it is null; only a missing listener skips the call.
     */
    @Override
    public final void onViewClicked(int viewId, View view) {
        // Data Binding
        com.soldeno.lysn.live.store.item.live_item_select.adapter.LiveItemViewData LiveItem = this.mBodyItem;
        com.soldeno.lysn.live.store.item.live_item_select.LiveItemSelectViewModel ItemListener = this.mLiveItemSelection;
        // Check
        boolean ItemListenerJavaLangObjectNull = (ItemListener) != (null);
        if (ItemListenerJavaLangObjectNull) {
            ItemListener.onItemSelected(LiveItem);
        }
    }

    // Dirty flags: 0x1 live item, 0x2 item listener, 0x4 listeners
    @Override
    protected void executeBindings() {
        // Property
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock. A setter that runs during this pass
        // therefore sets bits for the next pass rather than having them lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Data Binding
        com.soldeno.lysn.live.store.item.live_item_select.adapter.LiveItemViewData LiveItem = this.mBodyItem;
        // Temp Variables
        java.lang.String LiveItemProductName = null;
        java.lang.String LiveItemSalePrice = null;
        java.lang.String LiveItemOptionName = null;

        // Bind 1
        if ((dirtyFlags & 0x5L) != 0 && (LiveItem) != (null)) {
            // Get Data
            LiveItemProductName = LiveItem.getProductName();
            LiveItemSalePrice = LiveItem.getSalePrice();
            LiveItemOptionName = LiveItem.getOptionName();
        }
        // Set Task
        if ((dirtyFlags & 0x5L) != 0) {
            // Reached on an item change or a full pass. With a null item all three values stay
            // null, so after setBodyItem(null) each TextView receives null.
            TextViewBindingAdapter.setText(this.headerTitle, LiveItemProductName);
            TextViewBindingAdapter.setText(this.headerSubtitle, LiveItemOptionName);
            TextViewBindingAdapter.setText(this.headerCount, LiveItemSalePrice);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // A listener-only change (0x2) never reaches here; the new listener is picked up on
            // the next click.
            this.headerClickLayout.setOnClickListener(headerClickListener);
        }

    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // A value of the wrong type for either id throws ClassCastException; unknown ids return
        // false.
        if (14 == variableId) {
            setBodyItem((com.soldeno.lysn.live.store.item.live_item_select.adapter.LiveItemViewData) variable);
        }
        else if (15 == variableId) {
            setLiveItemSelection((com.soldeno.lysn.live.store.item.live_item_select.LiveItemSelectViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
