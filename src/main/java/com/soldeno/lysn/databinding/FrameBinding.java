/*
 * Binds a layout whose root ConstraintLayout holds one FrameLayout. It passes that frame to the
 * parent binding type and keeps the root itself. With no variables or observed fields, the bind
 * cycle only sets and clears one pending flag: construction invalidates, and executeBindings
 * resets the flag without changing any view.
 */
package com.soldeno.lysn.databinding;

import androidx.annotation.Nullable;

import android.view.View;

import com.tordanex.bubble.playm.R;

public class FrameBinding extends FrameContainerBinding {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 1 holds the frame and slot 0 the root, so mapBindings is given an array size of 2.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.frame, 1);
    }

    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * -1 keeps the binding pending until the first executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1;

    public FrameBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private FrameBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[1]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Accepts and ignores every variable id, always reporting true.
        return variableSet;
    }
}
