/*
 * Maps a panel layout to views for its base class and binds no data. Slot 0 is the RelativeLayout
 * root kept here. Slots 1 to 5, found through the ids below, go to the base constructor. Each pass
 * only clears the dirty flag.
 */
package com.soldeno.lysn.databinding;

import androidx.annotation.Nullable;

public class SlidingPanelBinding extends DialogLayoutBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers here must match the indices the constructor reads from the 6-slot array.
        sViewsWithIds.put(com.tordanex.bubble.playm.R.id.outside, 1);
        sViewsWithIds.put(com.tordanex.bubble.playm.R.id.inside, 2);
        sViewsWithIds.put(com.tordanex.bubble.playm.R.id.header, 3);
        sViewsWithIds.put(com.tordanex.bubble.playm.R.id.recycler_view, 4);
        sViewsWithIds.put(com.tordanex.bubble.playm.R.id.footer_frame, 5);
    }
    // views
    private final android.widget.RelativeLayout rootLayout;

    // dirty flag
    private  long mDirtyFlags = -1L;

    public SlidingPanelBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SlidingPanelBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: footer_frame at slot 5
        // goes first and outside at slot 1 goes fourth.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.view.View) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single full-pass bit keeps hasPendingBindings true until the next
                // executeBindings.
                mDirtyFlags = 0x1L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so a pass only clears the flag under the lock.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
