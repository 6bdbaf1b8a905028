/*
 * Binds a layout holding four like emitter views, a free and a pay emitter for each of "other" and
 * "my", under a root ConstraintLayout. It has no variables or observed fields. The dirty flag only
 * records that a rebind was requested, and executeBindings clears it.
 */
package com.soldeno.lysn.databinding;

import androidx.annotation.Nullable;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tordanex.bubble.playm.R;

public class LikeEmitterBindingImpl extends LikeEmitterBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers index the bindings array; slot 0 is the root, hence the size 5 passed to
        // mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.other_free_heart_emitter, 1);
        sViewsWithIds.put(R.id.other_pay_heart_emitter, 2);
        sViewsWithIds.put(R.id.my_free_heart_emitter, 3);
        sViewsWithIds.put(R.id.my_pay_heart_emitter, 4);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Begins at -1L so a pending rebind is reported before invalidateAll sets it to 1L.
     */
    private long mDirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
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

    public LikeEmitterBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private LikeEmitterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the superclass parameters: my free (slot 3), my pay (4), other free
        // (1), other pay (2).
        super(bindingComponent, root, 0
            , (com.soldeno.lysn.live.like.view.LikeEmitterView) bindings[3]
            , (com.soldeno.lysn.live.like.view.LikeEmitterView) bindings[4]
            , (com.soldeno.lysn.live.like.view.LikeEmitterView) bindings[1]
            , (com.soldeno.lysn.live.like.view.LikeEmitterView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Records this binding on the root view after its mapping tag is cleared.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
