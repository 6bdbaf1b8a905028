/*
 * Binds a selected-emoticon layout: a LinearLayout root holding a ConstraintLayout with a remove
 * view, a WebpView, an ImageView and a gif flag view. All of these except the root are passed to
 * the parent binding. It has no variables, so the rebind cycle only clears the one dirty bit set
 * by invalidateAll.
 */
package com.soldeno.lysn.databinding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tordanex.bubble.playm.R;

public class SelectedEmoticonBinding extends WebpBackgroundBinding {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The ids map to slots 1 to 5, with the root at 0, so mapBindings is asked for 6 slots.
        // Changing a slot number here requires the matching index change in the constructor below.
        sViewsWithIds.put(R.id.selected_emoticon_layout, 1);
        sViewsWithIds.put(R.id.selected_emoticon_remove, 2);
        sViewsWithIds.put(R.id.selected_emoticon_webp, 3);
        sViewsWithIds.put(R.id.selected_emoticon_image, 4);
        sViewsWithIds.put(R.id.selected_emoticon_gif_flag, 5);
    }

    @androidx.annotation.NonNull
    private final LinearLayout mRoot;

    public SelectedEmoticonBinding(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SelectedEmoticonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's order is gif flag (5), image (4), layout (1), remove (2), WebpView (3).
        // Each cast fails if the view found for that id has another type.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.view.View) bindings[2]
            , (com.melrevik.dontalk2.webp.WebpView) bindings[3]
            );

        this.mRoot = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared, then setRootTag records this binding on the root.
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // A single refresh bit, 0x1.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no bound values; clearing the flags ends the pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id without keeping the value.
        boolean variableSet = true;
        return variableSet;
    }
}
