/*
 * Binds a policy list header to a PolicyItem and a Boolean. The Boolean shows or hides the check
 * box and the title, and the item's allChecked LiveData decides whether the box is checked.
 * Clicking either the check box or the title calls selectAll on the item. Setters and change
 * callbacks only set bits in mDirtyFlags and request a rebind. executeBindings takes and clears
 * them under the lock and updates only the views whose inputs changed. The bits are 1 for an
 * allChecked value change, 2 for policyChecked, 4 for policyItem and 8 for a full rebind.
 */
package com.soldeno.lysn.databinding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.authentication.policy.PolicyItem;
import com.soldeno.lysn.listeners.ViewClickListener;

public class FragmentPolicyListBinding2 extends FragmentPolicyListBinding implements ViewClickListener.ViewClickCallback {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout rootLayout;
    private final View.OnClickListener checkBoxClickListener;
    private final View.OnClickListener titleClickListener;
    private long mDirtyFlags;

    public FragmentPolicyListBinding2(DataBindingComponent psBaseChattListViewModel, View rootPSBaseChattListViewModelr) {
        // Four slots: 0 is the root, 1 and 2 are the tagged check box and title, and 3 is the
        // RecyclerView found through sViewsWithIds.
        this(psBaseChattListViewModel, rootPSBaseChattListViewModelr, ViewDataBinding.mapBindings(psBaseChattListViewModel, rootPSBaseChattListViewModelr, 4, sIncludes, sViewsWithIds));
    }

    private FragmentPolicyListBinding2(DataBindingComponent psBaseChattListViewModel, View rootPSBaseChattListViewModelr, Object[] items) {
        super(psBaseChattListViewModel, rootPSBaseChattListViewModelr, 1, (AppCompatCheckBox) items[1], (TextView) items[2], (RecyclerView) items[3]);
        this.mDirtyFlags = -1;
        this.checkBox.setTag(null);
        this.titleText.setTag(null);
        ConstraintLayout rootLayout = (ConstraintLayout) items[0];
        this.rootLayout = rootLayout;
        this.rootLayout.setTag(null);
        setRootTag(rootPSBaseChattListViewModelr);
        // The ids 1 and 2 given here are the sourceId values that onViewClicked switches on.
        this.checkBoxClickListener = new ViewClickListener(this, 1);
        this.titleClickListener = new ViewClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 alone makes every step of executeBindings run, including attaching the click
            // listeners.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean temp = false;
        switch (localFieldId) {
            case 0 : {
                temp = onPolicyChanged((MutableLiveData<Boolean>) object, fieldId);
                break;
            }
        }
        return temp;
    }

    private boolean onPolicyChanged(MutableLiveData<Boolean> BooleanTypePolicy, int fieldId) {
        // Only field id 0, a change of the whole value, marks bit 1. Other ids request no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1l;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setPolicyChecked(Boolean boolean2) {
        this.mPolicyChecked = boolean2;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        // 13 is the variable id that setVariable routes to this setter, just as 15 routes to
        // setPolicyItem.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setPolicyItem(PolicyItem policyItem) {
        this.mPolicyItem = policyItem;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public final void onViewClicked(int sourceId, View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // Both click sources act the same way. A null item makes the click do nothing.
                boolean policyItemJavaLangObject = this.mPolicyItem != null;
                if (policyItemJavaLangObject) {
                    this.mPolicyItem.selectAll();
                }
                break;
            }
            case 2: {
                boolean policyItemJavaLangObject = this.mPolicyItem != null;
                if (policyItemJavaLangObject) {
                    this.mPolicyItem.selectAll();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlags = 0;
        synchronized(this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Boolean policyChecked = this.mPolicyChecked;
        int viewVisibility = 0;

        PolicyItem policyItem = this.mPolicyItem;
        boolean policyItemAgreedValue = false;
        // 0xa is bits 2 and 8, so visibility is recomputed only when policyChecked is set or on a
        // full rebind.
        long branch1 = mDirtyFlags & 0xaL;
        if (branch1 != 0) {
            // safeUnbox turns null into false, so an unset flag hides both views with GONE, while
            // true shows them.
            boolean e = ViewDataBinding.safeUnbox(policyChecked);
            if ((mDirtyFlags & 0xaL) != 0) {
                mDirtyFlags |= e ? 0x20L : 0x10L;
            }
            viewVisibility = e ? View.VISIBLE : View.GONE;
        }
        // 0xd is bits 1, 4 and 8: a new allChecked value, a new item or a full rebind.
        long branch2 = mDirtyFlags & 0xdL;
        if (branch2 != 0) {
            LiveData<Boolean> policy = null;
            if (policyItem != null) {
                policy = policyItem.getAllChecked();
            }
            // Re-registers local field 0 on the current item's LiveData and replaces any earlier
            // one, so later value changes arrive through onFieldChange.
            updateLiveDataRegistration(0, policy);
            Boolean addressValue = policy != null ? policy.getValue() : null;
            // A missing item or a null value reads as false, which leaves the box unchecked.
            policyItemAgreedValue = ViewDataBinding.safeUnbox(addressValue);
        }
        if (branch2 != 0) {
            // CompoundButtonBindingAdapter calls setChecked only when the box differs from the
            // value, so an unchanged state fires no checked-change callback.
            CompoundButtonBindingAdapter.setChecked(this.checkBox, policyItemAgreedValue);
        }
        // The listeners are attached only on a full rebind, which the constructor's invalidateAll
        // guarantees for the first pass.
        if ((mDirtyFlags & 0x8L) != 0) {
            this.checkBox.setOnClickListener(this.checkBoxClickListener);
            this.titleText.setOnClickListener(this.titleClickListener);
        }
        if ((mDirtyFlags & 0xaL) != 0) {
            this.checkBox.setVisibility(viewVisibility);
            this.titleText.setVisibility(viewVisibility);
        }
    }

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the RecyclerView needs an id entry, because the check box and title are found by
        // their binding tags.
        sViewsWithIds.put(R.id.policy_list, 3);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (13 == variableId) {
            setPolicyChecked((Boolean) variable);
        }
        else if (15 == variableId) {
            setPolicyItem((PolicyItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
