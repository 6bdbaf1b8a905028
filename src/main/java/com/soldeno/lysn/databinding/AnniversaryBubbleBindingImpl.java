/*
 * Binds the anniversary bubble layout by locating eight views by id plus the root ConstraintLayout
 * and handing them to its superclass. It binds no data variables. Its dirty flag only records that
 * a rebind was requested, and executeBindings clears it without touching any view.
 */
package com.soldeno.lysn.databinding;

import androidx.annotation.Nullable;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tordanex.bubble.playm.R;

public class AnniversaryBubbleBindingImpl extends AnniversaryLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array; slot 0 is the root, so the array
        // size passed to mapBindings is 9.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.v_close_btn, 1);
        sViewsWithIds.put(R.id.bubbleView, 2);
        sViewsWithIds.put(R.id.confetti_view, 3);
        sViewsWithIds.put(R.id.iv_anniversary_img, 4);
        sViewsWithIds.put(R.id.ll_bottom_contents, 5);
        sViewsWithIds.put(R.id.iv_first_day, 6);
        sViewsWithIds.put(R.id.v_anniversary_profile_view, 7);
        sViewsWithIds.put(R.id.tv_D_Day, 8);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Starts as -1L, every bit set, so hasPendingBindings reports true even before the
     * constructor's invalidateAll narrows it to 1L.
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

    public AnniversaryBubbleBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private AnniversaryBubbleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the views in its own parameter order, not slot order: slot 2
        // (bubbleView) comes first and slot 1 (v_close_btn) last.
        super(bindingComponent, root, 0
            , (com.soldeno.lysn.tordanex.view.HeartEmitterView) bindings[2]
            , (nl.dionsegijn.konfetti.KonfettiView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (com.soldeno.lysn.tordanex.view.AnniversaryProfileView) bindings[7]
            , (android.view.View) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The mapping tag on the root is cleared, and setRootTag then records this binding on the
        // root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
