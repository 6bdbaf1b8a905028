/*
 * Binds the coin charge screen to a CoinChargeViewModel, showing the progress bar while the view
 * model's loading LiveData holds true and hiding it otherwise. setViewModel and the loading
 * callback only set bits in mDirtyFlags and request a rebind. executeBindings then takes and
 * clears the bits under the lock, re-registers the loading LiveData and sets the bar's visibility.
 * The RecyclerView is handed to CoinChargeBinding and receives no values here.
 */
package com.soldeno.lysn.databinding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.live.store.coin.coin_charge.CoinChargeViewModel;
import com.soldeno.lysn.tools.CustomProgressBar;

public class StoreCoinChargeFragmentBinding extends CoinChargeBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final CoordinatorLayout rootLayout;
    private final CustomProgressBar progressBar;
    /**
     * Bits: 1 for a loading value change, 2 for a new view model and 4 for a full rebind.
     */
    private long mDirtyFlags;

    public StoreCoinChargeFragmentBinding(DataBindingComponent psBaseChattListViewModel, View rootPSBaseChattListViewModelr) {
        // Three slots: 0 is the root, 1 is the tagged progress bar and 2 is the RecyclerView found
        // through sViewsWithIds.
        this(psBaseChattListViewModel, rootPSBaseChattListViewModelr, ViewDataBinding.mapBindings(psBaseChattListViewModel, rootPSBaseChattListViewModelr, 3, sIncludes, sViewsWithIds));
    }

    private StoreCoinChargeFragmentBinding(DataBindingComponent psBaseChattListViewModel, View rootPSBaseChattListViewModelr, Object[] items) {
        super(psBaseChattListViewModel, rootPSBaseChattListViewModelr, 1, (RecyclerView) items[2]);
        // invalidateAll below replaces this value with bit 4 and schedules the first pass.
        this.mDirtyFlags = -1;
        CoordinatorLayout rootLayout = (CoordinatorLayout) items[0];
        this.rootLayout = rootLayout;
        this.rootLayout.setTag(null);
        CustomProgressBar progressBar = (CustomProgressBar) items[1];
        this.progressBar = progressBar;
        this.progressBar.setTag(null);
        setRootTag(rootPSBaseChattListViewModelr);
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
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean temp = false;
        switch (localFieldId) {
            case 0 : {
                temp = onLoadingChanged((LiveData<Boolean>) object, fieldId);
                break;
            }
        }
        return temp;
    }

    private boolean onLoadingChanged(LiveData<Boolean> BooleanTypeLoading, int fieldId) {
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
    public void setViewModel(CoinChargeViewModel CoinChargeViewModel) {
        this.mCoinChargeViewModel = CoinChargeViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        // 15 is the same variable id that setVariable routes to this setter.
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlags = 0;
        synchronized(this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        CoinChargeViewModel viewModel = this.mCoinChargeViewModel;
        int progressBarBigContentsView_internal = 0;

        // 0x7 covers every bit, so any change recomputes the visibility.
        long branch2 = mDirtyFlags & 0x7l;
        if (branch2 != 0) {
            LiveData<Boolean> loading = null;
            if (viewModel != null) {
                loading = viewModel.getLoading();
            }
            // Moves local field 0 to the current view model's LiveData and replaces the earlier
            // one. With a null view model, nothing is observed.
            updateLiveDataRegistration(0, loading);
            Boolean loadingValue = loading != null ? loading.getValue() : null;
            // A null view model or a null value unboxes to false, which makes the bar GONE. Only
            // true makes it VISIBLE.
            boolean loadingValue2 = ViewDataBinding.safeUnbox(loadingValue);
            if (branch2 != 0) {
                mDirtyFlags |= loadingValue2 ? 0x10l : 0x8l;
            }
            progressBarBigContentsView_internal = loadingValue2 ? View.VISIBLE : View.GONE;
        }

        long branch3 = mDirtyFlags & 0x7L;
        if (branch3 != 0) {
            this.progressBar.setVisibility(progressBarBigContentsView_internal);
        }

    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.coin_charge_recyclerview, 2);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (15 == variableId) {
            setViewModel((CoinChargeViewModel) variable);
        }
        else {
            // Any other id returns false, which tells the caller that the variable is not part of
            // this layout.
            variableSet = false;
        }
        return variableSet;
    }
}
