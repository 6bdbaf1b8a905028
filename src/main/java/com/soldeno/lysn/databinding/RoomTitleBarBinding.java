/*
 * Maps a room title bar layout to views for its base class and binds no data. Twelve slots are
 * filled: slot 0 is the root, and slots 1 to 11 are views looked up by the ids in sViewsWithIds
 * and passed to the base constructor. With no variables and no observed fields, each pass only
 * clears the dirty flag.
 */
package com.soldeno.lysn.databinding;

import androidx.annotation.Nullable;

public class RoomTitleBarBinding extends ArtistBubbleHeaderBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id gets the slot given here; the constructor reads the same slot numbers, so an
        // id's slot and its constructor argument must change together.
        sViewsWithIds.put(com.tordanex.bubble.playm.R.id.room_title_back, 1);
        sViewsWithIds.put(com.tordanex.bubble.playm.R.id.room_title_back_icon, 2);
        sViewsWithIds.put(com.tordanex.bubble.playm.R.id.room_title_left_dummy, 3);
        sViewsWithIds.put(com.tordanex.bubble.playm.R.id.room_title_info_layout, 4);
        sViewsWithIds.put(com.tordanex.bubble.playm.R.id.room_title_layout, 5);
        sViewsWithIds.put(com.tordanex.bubble.playm.R.id.room_title_name, 6);
        sViewsWithIds.put(com.tordanex.bubble.playm.R.id.room_title_users_count, 7);
        sViewsWithIds.put(com.tordanex.bubble.playm.R.id.room_title_handler, 8);
        sViewsWithIds.put(com.tordanex.bubble.playm.R.id.room_title_search, 9);
        sViewsWithIds.put(com.tordanex.bubble.playm.R.id.room_title_more, 10);
        sViewsWithIds.put(com.tordanex.bubble.playm.R.id.room_title_close, 11);
    }

    // dirty flag
    private  long mDirtyFlags = -1L;

    public RoomTitleBarBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // 12 slots: the root at 0 plus the eleven ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private RoomTitleBarBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order: slot 11 is
        // passed fourth and slot 3 eighth.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.view.View) bindings[2]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.view.View) bindings[8]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.view.View) bindings[3]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[7]
            );
        this.linearLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The only bit is the full-pass bit, so hasPendingBindings stays true from here
                // until the next executeBindings.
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
        // There is nothing to bind, so a pass only clears the flag under the lock.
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
