/*
 * Binds a dialog header layout: a ConstraintLayout root, a header image, and cancel and ok
 * buttons. The image and buttons are found by id and handed to the parent binding. There are no
 * variables or observers, so executeBindings only clears the dirty flag that invalidateAll set in
 * the constructor.
 */
package com.soldeno.lysn.databinding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tordanex.bubble.playm.R;

public class HeaderDialogBinding extends TextImageTextBinding {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The three ids take slots 1 to 3, and slot 0 holds the root, giving the 4 slots passed to
        // mapBindings.
        sViewsWithIds.put(R.id.header_image, 1);
        sViewsWithIds.put(R.id.cancel_btn, 2);
        sViewsWithIds.put(R.id.ok_btn, 3);
    }

    @androidx.annotation.NonNull
    private final ConstraintLayout mRoot;

    public HeaderDialogBinding(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private HeaderDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes the views in the order cancel (slot 2), image (slot 1), ok (slot 3),
        // not in slot order. Each argument must line up with the parent constructor's parameters
        // and pass its cast.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );

        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared once read; setRootTag then records this binding on the root
        // view.
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // One bit, 0x1, marks the only pass there is.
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
            // No views take values, so clearing the flags completes the pass.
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
        // Accepts any variable id and value without keeping either.
        boolean variableSet = true;
        return variableSet;
    }
}
