/*
 * Holds view references for the subscription coach mark layout, with no data variables and no
 * observables, so its binding cycle only tracks whether the first pass has run. The constructor
 * maps ten views, nine of them by view id through viewIds, hands them to the base class and
 * invalidates. executeBindings then clears the single flag without touching any view.
 */
package com.soldeno.lysn.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tordanex.bubble.playm.R;

public class SubscriptionCoachMarkBindingImpl extends SubscriptionCoachMarkBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds;

    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Bit 1 means a pass is pending; hasPendingBindings reports it until executeBindings clears
     * it.
     */
    private long dirtyFlags;

    public SubscriptionCoachMarkBindingImpl(@NonNull DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 10, includes, viewIds));
    }

    @SuppressWarnings("WeakerAccess")
    private SubscriptionCoachMarkBindingImpl(@NonNull DataBindingComponent component, @NonNull View root, Object[] bindings) {
        // With 0 observable slots nothing is registered, and onFieldChange returns false for any
        // call.
        super(component, root, 0, (ImageView) bindings[7], (ConstraintLayout) bindings[3], (TextView) bindings[8], (TextView) bindings[9], (LinearLayout) bindings[1], (TextView) bindings[6], (TextView) bindings[5], (View) bindings[2], (ImageView) bindings[4]);
        this.dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting bit 1 and requesting a rebind is all an invalidation does here.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {

        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to bind; clearing the flag is what lets hasPendingBindings return
        // false.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.status_bar, 1);
        viewIds.put(R.id.v_close_btn, 2);
        viewIds.put(R.id.contents, 3);
        viewIds.put(R.id.v_heart_icon, 4);
        viewIds.put(R.id.tv_subscription_plus, 5);
        viewIds.put(R.id.tv_subscription_date, 6);
        viewIds.put(R.id.arrow, 7);
        viewIds.put(R.id.msg1, 8);
        viewIds.put(R.id.msg2, 9);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
