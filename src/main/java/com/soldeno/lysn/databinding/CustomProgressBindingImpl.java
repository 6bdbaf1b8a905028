/*
 * Shows or hides a progress bar from a view model's loading LiveData. setProgressState stores the
 * model and marks bit 0x2. executeBindings then reads getLoading(), registers that LiveData in
 * observer slot 0 and sets the bar's visibility. Later value changes arrive through onFieldChange,
 * which marks bit 0x1 so the next pass re-reads the value. Every read or write of dirtyFlags
 * happens inside a block synchronized on this binding.
 */
package com.soldeno.lysn.databinding;

import androidx.annotation.Nullable;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.soldeno.lysn.subscription.SubscriptionViewModel;

public class CustomProgressBindingImpl extends SubscriptionAlertDialogFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts observedFlag = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    private final androidx.constraintlayout.widget.ConstraintLayout progressContainer;

    // bits: 0x1 loading value, 0x2 progressState, 0x4 full rebind
    private long dirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x4L;
        }
        requestRebind();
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only one observed slot exists, since the local field count passed to super is 1, so any
        // other slot id is ignored.
        if (localFieldId != 0) {
            return false;
        }
        return onLiveDataChanged((LiveData<Boolean>) object, fieldId);
    }
    private boolean onLiveDataChanged(LiveData<Boolean> liveData, int fieldId) {
        // Only fieldId 0 marks the loading bit; other ids report no change and schedule nothing.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public CustomProgressBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Size 2 covers the root container in slot 0 and the progress bar in slot 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, observedFlag, sViewsWithIds));
    }
    private CustomProgressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.soldeno.lysn.tools.CustomProgressBar) bindings[1]
            );
        this.progressBar.setTag(null);
        this.progressContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.progressContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setFragment(com.soldeno.lysn.subscription.SubscriptionAlertDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void setProgressState(SubscriptionViewModel progressState) {
        this.progressState = progressState;
        // The 0x2 bit is set before requestRebind, so the scheduled pass passes its 0x7 mask test
        // and reads the new model.
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are copied and reset under the lock, so a change arriving mid-pass sets fresh
            // bits and schedules another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SubscriptionViewModel progressState = this.progressState;
        int progressBarVisibility = 0;
        if ((dirtyFlags & 0x7L) != 0) {
            LiveData<Boolean> progressStateLoading = null;
            if (progressState != null) {
                progressStateLoading = progressState.getLoading();
            }
            // Registering on every pass moves the observer to the current model's LiveData; a null
            // model leaves slot 0 with no LiveData.
            updateLiveDataRegistration(0, progressStateLoading);
            // safeUnbox turns a missing LiveData or a null value into false, so the bar is hidden
            // until loading is true.
            boolean progressStateLoadingValue = ViewDataBinding.safeUnbox(
                    progressStateLoading != null ? progressStateLoading.getValue() : null);
            if (progressStateLoadingValue) {
                dirtyFlags |= 0x10L;
            } else {
                dirtyFlags |= 0x8L;
            }
            // Example: loading true leaves visibility at 0, which is View.VISIBLE; false, null or
            // no model gives View.GONE.
            if (!progressStateLoadingValue) {
                progressBarVisibility = View.GONE;
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.progressBar.setVisibility(progressBarVisibility);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 15 is the only one accepted; any other id returns false.
        if (15 == variableId) {
            setProgressState((SubscriptionViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
