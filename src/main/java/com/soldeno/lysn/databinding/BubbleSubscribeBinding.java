/*
 * Binds a subscription bubble layout. It collects fifteen id-mapped child views plus the root and
 * passes them to the parent binding type's constructor. The layout declares no variables or
 * observed fields, so the bind cycle only sets and clears one pending flag. The constructor calls
 * invalidateAll, which marks the binding dirty and requests a rebind, and executeBindings then
 * resets the flag without touching any view.
 */
package com.soldeno.lysn.databinding;

import androidx.annotation.Nullable;

import android.view.View;

import com.tordanex.bubble.playm.R;

public class BubbleSubscribeBinding extends SubscriptionDateLayoutBinding {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root, which
     * is why numbering starts at 1 and why the array size passed below is 16.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.expanded_layout, 1);
        sViewsWithIds.put(R.id.cl_subscribe_view, 2);
        sViewsWithIds.put(R.id.subscribe_container, 3);
        sViewsWithIds.put(R.id.v_heart_icon, 4);
        sViewsWithIds.put(R.id.v_bubble_tag, 5);
        sViewsWithIds.put(R.id.tv_subscription_plus, 6);
        sViewsWithIds.put(R.id.tv_subscription_date, 7);
        sViewsWithIds.put(R.id.subscription_pause_message_line_two_top_space, 8);
        sViewsWithIds.put(R.id.subscription_pause_message_container, 9);
        sViewsWithIds.put(R.id.subscription_pause_message, 10);
        sViewsWithIds.put(R.id.subscription_pause_message_line_two_bottom_space, 11);
        sViewsWithIds.put(R.id.cl_subscribe_cancel_view, 12);
        sViewsWithIds.put(R.id.v_cancel_icon, 13);
        sViewsWithIds.put(R.id.tv_subscription_cancel, 14);
        sViewsWithIds.put(R.id.reduced_layout, 15);
    }

    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Starts at -1, with every bit set, so the binding counts as pending until the first
     * executeBindings clears it.
     */
    private long mDirtyFlags = -1;

    public BubbleSubscribeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private BubbleSubscribeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order, so each cast
        // must match the type of the view stored at that slot. A mismatch throws
        // ClassCastException when the binding is built.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (android.widget.ImageView) bindings[15]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
                , (android.widget.TextView) bindings[10]
                , (android.widget.LinearLayout) bindings[9]
                , (android.view.View) bindings[11]
                , (android.view.View) bindings[8]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[6]
                , (android.view.View) bindings[5]
                , (android.widget.ImageView) bindings[13]
                , (android.widget.ImageView) bindings[4]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the root's tag and then calling setRootTag leaves the root tagged with this
        // binding, so the binding can be found again from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag this binding uses. Any non-zero value makes hasPendingBindings
            // report true.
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
        // No observable fields are registered, so no field change ever makes the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so running the bindings only clears the pending state.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id, so setting an unknown variable reports no failure even though
        // nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }
}
